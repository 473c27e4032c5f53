/*
 * Holds one user's nick_name string, read through its only getter.
 */
package belvitec.engVarta.app.pojo;

public class ClaimUsers {

    private String nick_name;

    public String getNick_name() {
        return nick_name;
    }
}
