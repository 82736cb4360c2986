/*
 * Populates the current GameScene with one level's enemies and candy pick-ups and totals the candy
 * score available. A constructor call caches the scene and zeroes the static scoreMax, then one of
 * the three locate methods places a fixed layout by calling the create methods. Each enemy create
 * method builds a fresh sprite, attaches it to the scene and appends it to the scene's matching
 * list, which the position update handlers later walk to start and remove enemies. Candies are
 * instead placed through their physics bodies, and each one adds its value to scoreMax.
 */
package com.rentatec.cjf;

import org.andengine.extension.physics.box2d.PhysicsConnector;

public class EnemyHandler {
	/**
	 * Scene that receives every created sprite; it is read once at construction, so the handler
	 * must be built while a GameScene is current or the cast fails.
	 */
	GameScene scene;
	/**
	 * Sum of the values of all candies placed; being static, it is shared by all instances and
	 * only reset when a new handler is constructed.
	 */
	static int scoreMax;
	int rotVal;

	public EnemyHandler() {
		scene = (GameScene) SceneManager.getInstance().getCurrentScene();
		// Because zeroing happens only here, calling a locate method twice on the same handler
		// adds both layouts' candies to the total.
		scoreMax = 0;

	}

	/**
	 * Level 1 layout in pixel coordinates: ten bubbles and 31 candies, split 9, 8, 9, 3 and 2 over
	 * candyList entries 0 to 4.
	 */
	public void locateEnemys1() {
		// level 1
		// enemy type bubble
		createEnemyBooble(430, 135);
		createEnemyBooble(1085, 440);
		createEnemyBooble(1970, 226);
		createEnemyBooble(2945, 335);
		createEnemyBooble(3889, 267);
		createEnemyBooble(5275, 186);
		createEnemyBooble(5860, 256);
		createEnemyBooble(7115, 276);
		createEnemyBooble(8050, 156);
		createEnemyBooble(9645, 274);
		// pick-ups
		createCandySprite(392, 322, scene.candyList[0]);
		createCandySprite(1022, 217, scene.candyList[0]);
		createCandySprite(1757, 253, scene.candyList[0]);
		createCandySprite(2360, 428, scene.candyList[0]);
		createCandySprite(3264, 224, scene.candyList[0]);
		createCandySprite(4383, 109, scene.candyList[0]);
		createCandySprite(5675, 385, scene.candyList[0]);
		createCandySprite(7631, 303, scene.candyList[0]);
		createCandySprite(9067, 98, scene.candyList[0]);
		createCandySprite(1303, 285, scene.candyList[1]);
		createCandySprite(2618, 98, scene.candyList[1]);
		createCandySprite(3561, 445, scene.candyList[1]);
		createCandySprite(4896, 400, scene.candyList[1]);
		createCandySprite(6309, 131, scene.candyList[1]);
		createCandySprite(8064, 244, scene.candyList[1]);
		createCandySprite(8505, 53, scene.candyList[1]);
		createCandySprite(9242, 413, scene.candyList[1]);
		createCandySprite(638, 136, scene.candyList[2]);
		createCandySprite(2111, 271, scene.candyList[2]);
		createCandySprite(3700, 139, scene.candyList[2]);
		createCandySprite(3899, 422, scene.candyList[2]);
		createCandySprite(5226, 322, scene.candyList[2]);
		createCandySprite(6643, 414, scene.candyList[2]);
		createCandySprite(6931, 98, scene.candyList[2]);
		createCandySprite(8858, 413, scene.candyList[2]);
		createCandySprite(9891, 84, scene.candyList[2]);
		createCandySprite(1484, 369, scene.candyList[3]);
		createCandySprite(4765, 126, scene.candyList[3]);
		createCandySprite(9558, 167, scene.candyList[3]);
		createCandySprite(2981, 444, scene.candyList[4]);
		createCandySprite(9854, 280, scene.candyList[4]);

	}

	/**
	 * Level 2 layout: six parachuters all starting at y 480, five bubbles and 36 candies split 9,
	 * 8, 11, 4 and 4 over candyList entries 0 to 4.
	 */
	public void locateEnemys2() {
		// level 2
		// enemy type parachuter
		createEnemyParachute(650, 480);
		createEnemyParachute(2000, 480);
		createEnemyParachute(3500, 480);
		createEnemyParachute(5200, 480);
		createEnemyParachute(6300, 480);
		createEnemyParachute(7700, 480);
		// enemy type bubble
		createEnemyBooble(1085, 396);
		createEnemyBooble(3035, 251);
		createEnemyBooble(3444, 170);
		createEnemyBooble(6190, 405);
		createEnemyBooble(8210, 365);
		// pick-ups
		createCandySprite(4427, 220, scene.candyList[0]);
		createCandySprite(8980, 152, scene.candyList[0]);
		createCandySprite(7485, 419, scene.candyList[0]);
		createCandySprite(5786, 341, scene.candyList[0]);
		createCandySprite(3383, 197, scene.candyList[0]);
		createCandySprite(2399, 408, scene.candyList[0]);
		createCandySprite(1828, 364, scene.candyList[0]);
		createCandySprite(380, 144, scene.candyList[0]);
		createCandySprite(1085, 251, scene.candyList[0]);
		createCandySprite(5085, 446, scene.candyList[1]);
		createCandySprite(2642, 156, scene.candyList[1]);
		createCandySprite(7953, 337, scene.candyList[1]);
		createCandySprite(6194, 114, scene.candyList[1]);
		createCandySprite(3680, 382, scene.candyList[1]);
		createCandySprite(8687, 220, scene.candyList[1]);
		createCandySprite(7523, 182, scene.candyList[1]);
		createCandySprite(1413, 407, scene.candyList[1]);
		createCandySprite(2159, 329, scene.candyList[2]);
		createCandySprite(756, 329, scene.candyList[2]);
		createCandySprite(4109, 446, scene.candyList[2]);
		createCandySprite(3358, 422, scene.candyList[2]);
		createCandySprite(5475, 323, scene.candyList[2]);
		createCandySprite(6651, 363, scene.candyList[2]);
		createCandySprite(7025, 242, scene.candyList[2]);
		createCandySprite(3875, 164, scene.candyList[2]);
		createCandySprite(9358, 73, scene.candyList[2]);
		createCandySprite(6363, 284, scene.candyList[2]);
		createCandySprite(8390, 90, scene.candyList[2]);
		createCandySprite(2756, 438, scene.candyList[3]);
		createCandySprite(4854, 149, scene.candyList[3]);
		createCandySprite(9729, 443, scene.candyList[3]);
		createCandySprite(1688, 265, scene.candyList[3]);
		createCandySprite(8134, 255, scene.candyList[4]);
		createCandySprite(8488, 363, scene.candyList[4]);
		createCandySprite(856, 73, scene.candyList[4]);
		createCandySprite(3057, 315, scene.candyList[4]);
	}

	/**
	 * Level 3 layout: each of six parachuters is created directly before a fire bomb at the same x
	 * and 25 pixels lower, so both lists grow in step; EnemyPosUpdateHandlerL3 relies on that
	 * order to pair them by index. There are also five bubbles and 43 candies split 9, 8, 13, 7
	 * and 6.
	 */
	public void locateEnemys3() {
		// level 3
		// enemy type parachuter
		createEnemyParachute(650, 480);
		createEnemyFireBomb(650, 455);
		createEnemyParachute(2000, 480);
		createEnemyFireBomb(2000, 455);
		createEnemyParachute(3700, 480);
		createEnemyFireBomb(3700, 455);
		createEnemyParachute(6000, 480);
		createEnemyFireBomb(6000, 455);
		createEnemyParachute(7700, 480);
		createEnemyFireBomb(7700, 455);
		createEnemyParachute(9000, 480);
		createEnemyFireBomb(9000, 455);
		// enemy type bubble
		createEnemyBooble(1085, 78);
		createEnemyBooble(3197, 269);
		createEnemyBooble(4441, 287);
		createEnemyBooble(5860, 183);
		createEnemyBooble(8229, 103);
		// pick-ups
		createCandySprite(4481, 215, scene.candyList[0]);
		createCandySprite(8980, 314, scene.candyList[0]);
		createCandySprite(7485, 55, scene.candyList[0]);
		createCandySprite(5822, 128, scene.candyList[0]);
		createCandySprite(3525, 346, scene.candyList[0]);
		createCandySprite(2399, 66, scene.candyList[0]);
		createCandySprite(2002, 47, scene.candyList[0]);
		createCandySprite(1203, 255, scene.candyList[0]);
		createCandySprite(927, 141, scene.candyList[0]);
		createCandySprite(5085, 28, scene.candyList[1]);
		createCandySprite(2602, 250, scene.candyList[1]);
		createCandySprite(7953, 137, scene.candyList[1]);
		createCandySprite(6194, 360, scene.candyList[1]);
		createCandySprite(3795, 44, scene.candyList[1]);
		createCandySprite(8687, 269, scene.candyList[1]);
		createCandySprite(7523, 365, scene.candyList[1]);
		createCandySprite(1583, 58, scene.candyList[1]);
		createCandySprite(1458, 379, scene.candyList[2]);
		createCandySprite(2218, 215, scene.candyList[2]);
		createCandySprite(331, 215, scene.candyList[2]);
		createCandySprite(9018, 28, scene.candyList[2]);
		createCandySprite(4136, 70, scene.candyList[2]);
		createCandySprite(3315, 51, scene.candyList[2]);
		createCandySprite(5566, 115, scene.candyList[2]);
		createCandySprite(6556, 115, scene.candyList[2]);
		createCandySprite(7116, 238, scene.candyList[2]);
		createCandySprite(3934, 251, scene.candyList[2]);
		createCandySprite(9358, 401, scene.candyList[2]);
		createCandySprite(6370, 111, scene.candyList[2]);
		createCandySprite(8322, 383, scene.candyList[2]);
		createCandySprite(2783, 64, scene.candyList[3]);
		createCandySprite(7749, 67, scene.candyList[3]);
		createCandySprite(5288, 343, scene.candyList[3]);
		createCandySprite(4641, 364, scene.candyList[3]);
		createCandySprite(8711, 25, scene.candyList[3]);
		createCandySprite(9741, 406, scene.candyList[3]);
		createCandySprite(1806, 126, scene.candyList[3]);
		createCandySprite(6784, 382, scene.candyList[4]);
		createCandySprite(8140, 137, scene.candyList[4]);
		createCandySprite(8524, 111, scene.candyList[4]);
		createCandySprite(856, 401, scene.candyList[4]);
		createCandySprite(2040, 378, scene.candyList[4]);
		createCandySprite(3100, 310, scene.candyList[4]);
	}

	/**
	 * Places a parachuter without a physics body; it stays still until a position update handler
	 * sees it within range and calls setMotion, which creates the body. Adding it to
	 * enemyParachuteList is what lets the handlers find it at all.
	 */
	public void createEnemyParachute(float pX, float pY) {
		EnemyParachute enemyPooled = EnemyParachutePool.getInstance()
				.obtainPoolItem();
		enemyPooled = new EnemyParachute();
		enemyPooled.setPosition(pX, pY);
		enemyPooled.setVisible(true);
		// Detaching first ensures the sprite has no other parent, since AndEngine refuses to
		// attach an entity that already has one.
		enemyPooled.detachSelf();
		scene.attachChild(enemyPooled);

		// add enemy to list
		scene.enemyParachuteList.add(enemyPooled);
	}

	/**
	 * Places a bubble the same way as createEnemyParachute, but calls setPhysic at the end, after
	 * its position is set and it is attached and listed.
	 */
	public void createEnemyBooble(float pX, float pY) {

		EnemyBubble enemyPooled = EnemyBubblePool.getInstance()
				.obtainPoolItem();
		enemyPooled = new EnemyBubble();
		enemyPooled.setPosition(pX, pY);
		enemyPooled.setVisible(true);
		enemyPooled.detachSelf();
		scene.attachChild(enemyPooled);

		// add enemy to list
		scene.enemyBubbleList.add(enemyPooled);

		enemyPooled.setPhysic(enemyPooled);
	}

	/**
	 * Places a fire bomb and appends it to enemyFireBombList; as with parachuters, its motion
	 * starts later from the level 3 update handler.
	 */
	public void createEnemyFireBomb(float pX, float pY) {

		EnemyFireBomb enemyPooled = EnemyFireBombPool.getInstance()
				.obtainPoolItem();
		enemyPooled = new EnemyFireBomb();
		enemyPooled.setPosition(pX, pY);
		enemyPooled.setVisible(true);
		enemyPooled.detachSelf();
		scene.attachChild(enemyPooled);

		// add enemy to list
		scene.enemyFireBombList.add(enemyPooled);
	}

	/**
	 * Creates a candy whose type string cType is stored as user data, picks its frame from the
	 * type's index in candyList, then moves its physics body to the given pixel position and adds
	 * the type's value to scoreMax. cType must be a key of scene.candyValue.
	 */
	public void createCandySprite(float pX, float pY, String cType) {

		CandySprite candyP = new CandySprite();

		candyP.setVisible(true);
		candyP.setUserData(cType);

		// Only indices from 1 up are checked, so a candy of candyList[0] gets no animate call; for
		// cType equal to candyList[3] the match at i = 3 plays frames 2 to 3 once without looping.
		for (int i = 1; i < scene.candyList.length; i++) {
			if (scene.candyList[i].equals(cType)) {
				candyP.animate(candyP.ONESTEP_ANIMATE, i - 1, i, false);
			}
		}

		candyP.detachSelf();
		scene.attachChild(candyP);

		// Positioning goes through the body rather than setPosition, which relies on a connector
		// already being registered for candyP when it is built; that connector copies the body's
		// position to the sprite.
		PhysicsConnector facePhysicsConnector = scene.physicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						candyP);
		// pixel position converted to physics world units
		facePhysicsConnector.getBody().setTransform(pX / 32, pY / 32, 0);
		// Each placed candy adds its value once, so scoreMax ends as the sum over the whole
		// layout, e.g. over 31 candies on level 1.
		scoreMax += scene.candyValue.get(cType);

	}

}
