package unnamed;

/**
 * The newest version the server offers (/api/sys/version.do): its name, size text and APK address.
 */
public class VersionInfo extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String version;
	/**
	 * Kept as text for display, not a number of bytes.
	 */
	public String size;
	public String url;
}
