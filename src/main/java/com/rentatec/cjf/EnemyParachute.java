/*
 * Parachuter enemy sprite that moves through stages driven by the position update handlers and
 * game code: created with no body, given a moving kinematic body by setMotion, optionally grounded
 * by groundMe, and finally removed by killMe. groundMe and killMe use the tag value 1 to agree on
 * whether the body was already queued for destruction.
 */
package com.rentatec.cjf;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class EnemyParachute extends AnimatedSprite{
	
	public static EnemyParachute instance;
	/**
	 * Six frame durations of 100 ms, so the grounding animation plays once over 600 ms.
	 */
	long ENEMY_ANIMATE[]; 
	GameScene gScene ;
	/**
	 * Density 0, elasticity 0.01 and friction 0.5, used for the body created in setMotion.
	 */
	FixtureDef FIXTURE_DEF;
	
	public EnemyParachute()	{
		
		super(500, 200, ResourcesManager.getInstance().enemy1_region, ResourcesManager.getInstance().vbom);
		
		gScene = (GameScene) SceneManager.getInstance().getCurrentScene();
		ENEMY_ANIMATE = new long[] {100,100,100,100,100,100};
		FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);
	}
	
	/**
	 * Builds an eight-point polygon body for pEnemy and links it so the body drives the sprite's
	 * position but not its rotation. As a kinematic body it keeps the velocity (-1, -1) given here
	 * regardless of gravity, so x and y both fall steadily until the update handler sees y below
	 * 0.
	 */
	public void setMotion(Entity pEnemy) {
			final Vector2[] ENEMY_EN = {
				    new Vector2( 1.25f, 0.5f),
				    new Vector2( 0.9f, 1.2f),
				    new Vector2( 0.4f, 1.6f),
				    new Vector2(-0.4f, 1.6f),
				    new Vector2(-0.9f, 1.2f),
				    new Vector2(-1.25f, 0.5f),
				    new Vector2(-0.4f, -1.6f),
				    new Vector2( 0.4f, -1.6f)
					};
			
		
		final Body body = PhysicsFactory.createPolygonBody(gScene.physicsWorld, pEnemy, ENEMY_EN, BodyDef.BodyType.KinematicBody, this.FIXTURE_DEF);
		
		gScene.physicsWorld.registerPhysicsConnector(new PhysicsConnector( pEnemy, body , true, false));
		body.setLinearVelocity(new Vector2(-1, -1));
		body.setUserData(pEnemy);
						
	}
	
	/**
	 * Plays the animation once, tags the sprite 1 and slides it down one camera height over one
	 * second with a modifier, while the body is removed on the update thread because Box2D bodies
	 * can't be destroyed during a world step. The connector is looked up before the queued task
	 * runs; once it is unregistered, only the modifier moves the sprite.
	 */
	public void groundMe(final Entity pEnemy) {	
			
		this.animate(ENEMY_ANIMATE, false);

		final PhysicsConnector physicsConnector = gScene.physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pEnemy);
				
		
		pEnemy.setTag(1);
		pEnemy.registerEntityModifier(new MoveYModifier(1, pEnemy.getY(), pEnemy.getY()-gScene.camera.getHeight())); 
		

		gScene.engine.runOnUpdateThread(new Runnable() {
			
		    @Override
		    public void run() 
		    {
		    	
		        if (physicsConnector != null) {
		        	gScene.physicsWorld.unregisterPhysicsConnector(physicsConnector);
		        	physicsConnector.getBody().setUserData(null);
					physicsConnector.getBody().setActive(false);
					gScene.physicsWorld.destroyBody(physicsConnector.getBody());
		        }
		    }
		});
			
	}
	
	public void killMe(Entity pEnemy) {	
		
		// A parachuter that falls out without being grounded still has its body and connector. A
		// grounded one (tag 1) already had their removal queued by groundMe.
		final PhysicsConnector physicsConnector = gScene.physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pEnemy);
		if (physicsConnector != null && pEnemy.getTag() != 1) {
			gScene.physicsWorld.unregisterPhysicsConnector(physicsConnector);
			gScene.physicsWorld.destroyBody(physicsConnector.getBody());
		}
		// User data is cleared after detaching, returning the sprite to the null state the update
		// handlers treat as not yet started.
		gScene.detachChild(pEnemy);
		pEnemy.setUserData(null);

	}


}
