/*
 * Serializable root for the model classes, so their instances can be passed or stored in
 * serialized form.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseModel
    implements Serializable
{

    private static final long serialVersionUID = -5040270523460296688L;

    public BaseModel()
    {
    }
}
