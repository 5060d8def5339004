// Stand-in for the rating prompt's second listener, which also hears the submitted rating.
package a.a.a;

public interface d {
    void a_(int rating);
}
