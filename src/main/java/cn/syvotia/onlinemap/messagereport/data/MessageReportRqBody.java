package cn.syvotia.onlinemap.messagereport.data;

/**
 * JSON body of a new feedback message; the keys match those of MessageReport.
 */
public class MessageReportRqBody {
    /**
     * Read only by reflection when serialized, so each field name is a JSON key; renaming one
     * changes the request.
     */
    private final String creationName;
    private final String phone;
    private final String email;
    private final String creationTitle;
    private final String creationContent;

    public MessageReportRqBody(String creationName, String phone, String email, String creationTitle, String creationContent) {
        this.creationName = creationName;
        this.phone = phone;
        this.email = email;
        this.creationTitle = creationTitle;
        this.creationContent = creationContent;
    }
}
