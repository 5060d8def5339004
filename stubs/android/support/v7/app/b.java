// Stand-in for the support library's AppCompatActivity under its second name (android.support.v7.app.b).
package android.support.v7.app;

public class b extends g {
}
