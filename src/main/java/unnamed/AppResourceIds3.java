/*
 * Holds a non-instantiable nested constant class exposing one string resource id.
 */
package unnamed;

public final class AppResourceIds3 {

  private AppResourceIds3() {
  }

  /** String resource IDs. */
  public static final class StringIds {

    private StringIds() {
    }

    public static final int app_name = 2131951649;
  }
}
