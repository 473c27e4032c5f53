/*
 * Holds one inner key and value pair, both Strings, set in the constructor and changeable through
 * the setters.
 */
package belvitec.engVarta.app.pojo;

public class CheckOutInnerData {
    String key_inner,value_inner;

    /**
     * The only constructor needs both values, and either may be null since nothing here checks
     * them.
     */
    public CheckOutInnerData(String key_inner, String value_inner) {
        this.key_inner = key_inner;
        this.value_inner = value_inner;
    }

    public String getKey_inner() {
        return key_inner;
    }

    public String getValue_inner() {
        return value_inner;
    }

    public void setKey_inner(String key_inner) {
        this.key_inner = key_inner;
    }

    public void setValue_inner(String value_inner) {
        this.value_inner = value_inner;
    }
}
