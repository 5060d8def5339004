// Stand-in for the link sharing service's sharing helper; only its share-target enum is used.
package io.branch.referral;

public class an {

    public enum a_2 {
        FACEBOOK, WHATS_APP
    }
}
