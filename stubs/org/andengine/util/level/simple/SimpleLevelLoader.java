// Stand-in for AndEngine: written from this project's callers; parses a level XML asset with the registered loaders.
package org.andengine.util.level.simple;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.EntityLoader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleLevelLoader {
    private final SimpleLevelEntityLoaderData data;
    private final Map<String, EntityLoader<SimpleLevelEntityLoaderData>> loaders = new HashMap<>();

    public SimpleLevelLoader(VertexBufferObjectManager vertexBufferObjectManager) {
        this.data = new SimpleLevelEntityLoaderData(vertexBufferObjectManager);
    }

    public void registerEntityLoader(EntityLoader<SimpleLevelEntityLoaderData> entityLoader) {
        for (String name : entityLoader.getEntityNames()) {
            loaders.put(name, entityLoader);
        }
    }

    /** A missing or unreadable level is an error: it throws an unchecked exception. */
    public void loadLevelFromAsset(AssetManager assets, String path) {
        // Nothing is returned and every failure becomes an unchecked exception. AndEngine's
        // loadLevelFromAsset declares IOException and returns a result holding the level's root
        // entity.
        try (InputStream in = assets.open(path)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new Handler());
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalStateException("Cannot load level " + path + ": " + e, e);
        }
    }

    private class Handler extends DefaultHandler {
        // The entity returned for each open element; it may be null.
        private final List<IEntity> entities = new ArrayList<>();

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            EntityLoader<SimpleLevelEntityLoaderData> loader = loaders.get(qName);
            if (loader == null) {
                throw new IllegalArgumentException("No entity loader registered for element: " + qName);
            }
            IEntity parent = entities.isEmpty() ? null : entities.get(entities.size() - 1);
            IEntity child;
            try {
                child = loader.onLoadEntity(qName, parent, attributes, data);
            } catch (IOException e) {
                throw new SAXException(e);
            }
            if (child != null && parent != null && child != parent) {
                parent.attachChild(child);
            }
            entities.add(child);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            entities.remove(entities.size() - 1);
        }
    }
}
