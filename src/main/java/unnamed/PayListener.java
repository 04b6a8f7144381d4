package unnamed;

/** Listener a pay channel reports its result to. **/
public interface PayListener extends PayCallback {
}
