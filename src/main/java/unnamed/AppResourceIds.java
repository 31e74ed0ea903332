package unnamed;

/**
 * An additional class for generated resource IDs
 */
public final class AppResourceIds {
  private AppResourceIds() {
  }

  public static final class string {
    /**
     * Hard-coded resource ID constant for app_name; no instances of this holder.
     */
    public static final int app_name = 2131951649;

    private string() {
    }
  }
}
