// Stand-in for the link sharing service's link properties (LinkProperties).
package io.branch.referral.a;

public class a_2 {

    private String channel;
    private String feature;

    public a_2 b(String channel) {
        this.channel = channel;
        return this;
    }

    public a_2 a(String feature) {
        this.feature = feature;
        return this;
    }

    /** Control params (fallback addresses) steer the real service's redirects; the plain link has none. */
    public a_2 a(String key, String value) {
        return this;
    }

    /** The link for the content with this identifier. */
    public String link(String identifier) {
        return "https://link.example/" + identifier + "?channel=" + channel + "&feature=" + feature;
    }
}
