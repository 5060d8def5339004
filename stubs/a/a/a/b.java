// Stand-in for the rating prompt's listener that hears the submitted rating.
package a.a.a;

public interface b {
    void a(int rating);
}
