// Stand-in for Stripe's address element (com.stripe:stripe-android, not served here): only its
// configuration, which the app builds.
package com.stripe.android.paymentsheet.addresselement;

/**
 * Unlike Stripe's AddressLauncher, this stub cannot present an address form and only holds its
 * configuration.
 */
public class AddressLauncher {
    public static class AdditionalFieldsConfiguration {
        public enum FieldConfiguration { HIDDEN, OPTIONAL, REQUIRED }

        private final FieldConfiguration phone;

        public AdditionalFieldsConfiguration(FieldConfiguration phone) {
            this.phone = phone;
        }
    }

    public static class Configuration {
        private final AdditionalFieldsConfiguration additionalFields;
        private final String title;

        private Configuration(AdditionalFieldsConfiguration additionalFields, String title) {
            this.additionalFields = additionalFields;
            this.title = title;
        }

        public static class Builder {
            private AdditionalFieldsConfiguration additionalFields;
            private String title;

            public Builder additionalFields(AdditionalFieldsConfiguration additionalFields) {
                this.additionalFields = additionalFields;
                return this;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Configuration build() {
                return new Configuration(additionalFields, title);
            }
        }
    }
}
