package unnamed;

import java.util.ArrayList;

/**
 * A MediaStore image folder, ordered by name.
 */
public final class Bucket extends BaseModel implements Comparable {
	public long id;
	public String name;
	public long firstImageId;
	public int count;
	public ArrayList<AlbumImage> images;

	@Override
	public final int compareTo(Object o) {
		Bucket another = (Bucket) o;
		// A null other sorts after this one; a null name (a folder at the storage root) sorts as
		// an empty one.
		return another == null ? -1 : (name == null ? "" : name).compareTo(another.name == null ? "" : another.name);
	}
}
