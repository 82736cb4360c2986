// Stand-in for AndEngine: written from this project's callers; turns level elements of given names into entities.
package org.andengine.util.level;

import java.io.IOException;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public abstract class EntityLoader<T> {
    private final String[] entityNames;

    public EntityLoader(String... entityNames) {
        this.entityNames = entityNames;
    }

    public String[] getEntityNames() {
        return entityNames;
    }

    public abstract IEntity onLoadEntity(String pEntityName, IEntity pParent, Attributes pAttributes,
            T pEntityLoaderData) throws IOException;
}
