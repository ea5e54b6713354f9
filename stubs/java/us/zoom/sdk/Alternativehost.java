/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** A user the signed-in user may schedule for; the stand-in's accounts have none. */
public class Alternativehost {

    private String email;
    private String firstName;
    private String lastName;
    private String picUrl;
    private long pmi;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getPmi() {
        return pmi;
    }
}
