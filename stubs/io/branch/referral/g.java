// Stand-in for the link sharing service's error (BranchError).
package io.branch.referral;

public class g extends Exception {

    public String a() {
        return getMessage();
    }
}
