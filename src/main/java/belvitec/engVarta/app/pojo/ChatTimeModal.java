/*
 * Holds one chat entry: an id, username, time, chat text, a second Text field, a creation stamp,
 * an accepted string, an int type and two flags.
 */
package belvitec.engVarta.app.pojo;

public class ChatTimeModal {
    /**
     * Five distinct int codes, 0 to 4, spread over two declarations; since type is an int that
     * defaults to 0, a new entry equals SENT until setType is called.
     */
    public static final int RECEIVED = 1, SENT = 0;
    public static final int SCHEDULED = 2, OTHER = 3, INVISIBLE = 4;
    private String time, chat, id, username;
    /**
     * These members are public and also have accessors, so writes through the field and through
     * the setter change the same value.
     */
    public String accepted;
    public boolean isLastMessage, isByExpert;
    public int type;
    public String created;
    /**
     * Text is separate from chat, so setting one leaves the other unchanged.
     */
    public String Text;

    public String getAccepted() {
        return accepted;
    }

    public String getChat() {
        return chat;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return Text;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public boolean isByExpert() {
        return isByExpert;
    }

    public boolean isLastMessage() {
        return isLastMessage;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public void setByExpert(boolean byExpert) {
        isByExpert = byExpert;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }


    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMessage(boolean lastMessage) {
        isLastMessage = lastMessage;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
