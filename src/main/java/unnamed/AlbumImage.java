/*
 * One image row from the media store, with a selection flag; images sort by display name.
 */
package unnamed;

public final class AlbumImage extends BaseModel implements Comparable {
	public long id;
	public String path;
	public String title;
	public String name;
	public long size;
	public boolean selected;

	@Override
	public final int compareTo(Object o) {
		AlbumImage another = (AlbumImage) o;
		// Only the name is compared, so two images with equal names compare as 0.
		return another == null ? -1 : name.compareTo(another.name);
	}
}
