// Stand-in for an obfuscated third-party library class (not served by any registry here):
// the app only constructs it, so it just has a public no-argument constructor.
package d.h;

public class b_2 {
    public b_2() {
    }
}
