/*
 * Unchecked Android runtime exception that carries only a message.
 */
package unnamed;

import android.util.AndroidRuntimeException;

final class AppException extends AndroidRuntimeException {

  public AppException(String name) {
    super(name);
  }
}
