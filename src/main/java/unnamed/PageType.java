/*
 * Marks which page a paged load fetches: cached, first, or next.
 */
package unnamed;

public enum PageType {
    CachePage,
    FirstPage,
    NextPage
}
