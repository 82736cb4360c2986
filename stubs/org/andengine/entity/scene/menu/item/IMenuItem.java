// Stand-in for AndEngine: written from this project's callers.
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
    int getID();
}
