/*
 * Three video quality levels whose text form is the bare constant name, such as HD.
 */
package com.calvofen.sdk.services.simulcast;

import ze.c_2;

public enum Quality {

    @c_2("HD")
    HD,
    @c_2("MD")
    MD,
    @c_2("SD")
    SD;

    @Override
    public String toString() {
        return name();
    }
}
