/*
 * These tests check the runner engine. They load every level from /level.rd and check the shapes
 * each one holds. They also check the hero's collision rectangles before and after a jump, and the
 * pick-up of a coin. Further cases cover the failures from hurdles, gaps and hazards, the deferred
 * removal and addition of shapes, and line collisions once the camera has moved. Most cases start
 * from GameHarness.playLevel() and advance frame by frame, using bounded loops so that a broken
 * game fails an assertion instead of hanging.
 */
package com.pririvan.runnergame;

import static com.pririvan.runnergame.GameHarness.KEY_FIRE;
import static com.pririvan.runnergame.GameHarness.canvas;
import static com.pririvan.runnergame.GameHarness.key;
import static com.pririvan.runnergame.GameHarness.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.gladiatorescape.customShapes.Coin;
import com.garlevel.gladiatorescape.customShapes.Fire;
import com.garlevel.gtantra.GTantra;
import com.garlevel.knighttestgame.customShapes.Axe;
import com.garlevel.knighttestgame.customShapes.Bat;
import com.garlevel.knighttestgame.customShapes.StoneLog;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.util.Util;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.Test;

public class RunnerTest {

	/**
	 * A linear scan that stops at the first AddedShape whose shape id matches. It returns false
	 * for an empty vector. Any element that is not an AddedShape throws ClassCastException.
	 */
	private static boolean has(Vector shapes, int id) {
		for (int i = 0; i < shapes.size(); i++) {
			if (((AddedShape) shapes.elementAt(i)).getShape().getId() == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Class.isInstance also counts subclasses of the given type.
	 */
	private static int count(Vector shapes, Class type) {
		int count = 0;
		for (int i = 0; i < shapes.size(); i++) {
			if (type.isInstance(((AddedShape) shapes.elementAt(i)).getShape())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void everyLevelLoadsWithTheShapesTheEngineLooksFor() throws Exception {
		GameHarness.playLevel();
		RunnerManager manager = RunnerManager.getManager();
		for (int level = 0; level < Constant.TOTAL_LEVELS; level++) {
			// Each call gets a fresh stream over the file, so every load reads it from its start.
			manager.loadLevel(level, new ByteArrayInputStream(GTantra.getFileByteData("/level.rd")));
			Vector shapes = manager.getOnScreenObjects();
			assertTrue(has(shapes, Constant.LEVEL_START_POINT_ID));
			assertTrue(has(shapes, Constant.LEVEL_END_ID));
			assertTrue(has(shapes, Constant.CHECKPOINT_ID) && has(shapes, Constant.CHECKPOINT_START_POINT_ID));
			assertTrue(has(shapes, Constant.INCREASE_SPEED_ID) && has(shapes, Constant.DECRESE_SPEED_ID));
			// Besides the fixed ids, each level must hold a background shape, a log-collidable
			// object, and at least one Coin, Fire and RectangleShape.
			assertTrue(has(shapes, Constant.BG_USED_SHAPES[1]));
			assertTrue(has(shapes, Constant.staticColldableObjToLog[0]));
			assertTrue(count(shapes, Coin.class) > 0 && count(shapes, Fire.class) > 0 && count(shapes, RectangleShape.class) > 0);
		}
		// Levels 31 to 34 each must hold at least one shape of the class at the same index in the
		// array below.
		int[] levels = { 31, 32, 33, 34 };
		Class[] shapes = { Axe.class, Bat.class, StoneLog.class, com.garlevel.knighttestgame.customShapes.Coin.class };
		for (int i = 0; i < levels.length; i++) {
			manager.loadLevel(levels[i], new ByteArrayInputStream(GTantra.getFileByteData("/level.rd")));
			assertTrue(count(manager.getOnScreenObjects(), shapes[i]) > 0);
		}
		// a position stored in four bytes, sign bit at the top
		assertEquals(-0x1000005, Util.bytesToIntWithSign(new ByteArrayInputStream(new byte[] { 5, 0, 0, (byte) 0x81 }), 4));
	}

	@Test
	public void theHeroStandsOnTheStartPlatformWithTheCollisionRectanglesOfItsRunFrame() throws Exception {
		GameHarness.playLevel();
		Hero hero = Hero.getHeroInstance();
		// Before any landing, rectangle 0 holds the bare offsets (6, -96). After a landing the
		// jump test below expects these offsets added to the hero's position.
		assertArrayEquals(new int[] { 6, -96, 36, 92 }, hero.collideRect[0]);
		assertArrayEquals(new int[] { 10, -36, 28, 36 }, hero.collideRect[4]);
		assertEquals(48, hero.getHeroWidth());
		assertEquals(100, hero.getHeroHeight());
		// The collision top sits one hero height (100) above heroY.
		assertEquals(hero.getHeroY() - 100, hero.getCollisionY());
		assertEquals(Constant.PLATFORM_POS + Constant.HERO_POS, hero.getHeroY());
	}

	@Test
	public void afterAJumpTheHeroLandsWithItsRunRectanglesWhereItStands() throws Exception {
		GameHarness.playLevel();
		// FIRE starts the run. Frames advance for up to 100 steps until the hero has entered.
		key(KEY_FIRE);
		Hero hero = Hero.getHeroInstance();
		for (int i = 0; i < 100 && !hero.isHeroEnter(); i++) {
			GameHarness.frame();
		}
		// A pointer press while running starts a jump (state 1). Frames then run until state 2,
		// the landing frame.
		KnightTestEngine.getInstance().handlePointerPressed(300, 200);
		assertEquals(1, Hero.getHeroState());
		for (int i = 0; i < 100 && Hero.getHeroState() != 2; i++) {
			GameHarness.frame();
		}
		// paused on the landing frame: the pause menu keeps drawing the hero
		KnightTestEngine.getInstance().setInGameStatus(7);
		GameHarness.frames(3);
		KnightTestEngine.getInstance().setInGameStatus(0);
		for (int i = 0; i < 100 && Hero.getHeroState() != 0; i++) {
			GameHarness.frame();
		}
		assertEquals(0, Hero.getHeroState());
		// Once back in state 0 the rectangle is the run offset moved to the hero's current
		// position.
		assertArrayEquals(new int[] { hero.getHeroX() + 6, hero.getHeroY() - 96, 36, 92 }, hero.collideRect[0]);
	}

	@Test
	public void aCoinIsTakenAndRemoved() throws Exception {
		GameHarness.playLevel();
		Vector shapes = RunnerManager.getManager().getOnScreenObjects();
		AddedShape firstCoin = null;
		for (int i = 0; i < shapes.size(); i++) {
			AddedShape shape = (AddedShape) shapes.elementAt(i);
			// The coin with the smallest x is the first one the hero reaches.
			if (shape.getShape() instanceof Coin && (firstCoin == null || shape.getX() < firstCoin.getX())) {
				firstCoin = shape;
			}
		}
		int coinsBefore = KnightTestEngine.totalCollectedCoins;
		key(KEY_FIRE);
		// The vector is the manager's own list, so the coin leaves it when it is taken. Up to 200
		// frames are allowed.
		for (int i = 0; i < 200 && shapes.contains(firstCoin); i++) {
			GameHarness.frame();
		}
		assertFalse(shapes.contains(firstCoin));
		assertTrue(KnightTestEngine.collectedCoin > 0);
		assertEquals(coinsBefore + KnightTestEngine.collectedCoin, KnightTestEngine.totalCollectedCoins);
	}

	@Test
	public void aHurdleEndsTheRunOnTheLevelFailedPopupWhichRetriesAndGoesHome() throws Exception {
		GameHarness.playLevel();
		key(KEY_FIRE);
		GameHarness.runUntil(Constant.STATE_GAME_OVER, false);
		// A hurdle ends the run with the hero against a platform and the level marked failed.
		assertTrue(Hero.heroCoolideToPlatform);
		assertTrue(KnightTestEngine.levelFailed);

		// On the failed popup, (248, 252) retries the level and (392, 252) goes home.
		tap(248, 252);
		assertEquals(Constant.STATE_INGAME_LOADING, KnightTestEngine.getInstance().getInGameStatus());
		GameHarness.waitForStatus(Constant.STATE_CLICK_TO_STRAT);
		key(KEY_FIRE);
		GameHarness.runUntil(Constant.STATE_GAME_OVER, false);
		tap(392, 252);
		assertEquals(Constant.STATE_MENU_LOADING, canvas().getGameState());
	}

	@Test
	public void aFallIntoAGapEndsTheRun() throws Exception {
		GameHarness.playLevel();
		key(KEY_FIRE);
		GameHarness.runUntil(Constant.STATE_GAME_OVER, true, 14);
		assertTrue(Hero.getHeroInstance().isCollideToRect());
		assertFalse(Hero.heroCoolideToPlatform);
		// After the fall the hero lies below HERO_Y_POS + HERO_HEIGHT and is not against a
		// platform.
		assertTrue(Hero.getHeroInstance().getHeroY() > Constant.HERO_Y_POS + Constant.HERO_HEIGHT);
	}

	@Test
	public void anAxeAStoneLogOrABatEndsTheRunAndTheCollectCoinCounts() throws Exception {
		Shape[] killers = { new Axe(), new StoneLog(), new Bat() };
		// Each hazard gets a fresh level. The collision handler is called directly with a bare
		// AddedShape and must put the hero in state 3.
		for (int i = 0; i < killers.length; i++) {
			GameHarness.playLevel();
			key(KEY_FIRE);
			AddedShape shape = new AddedShape();
			shape.setShape(killers[i]);
			KnightTestEngine.getInstance().shapeCollisionOcurrent(shape);
			assertEquals(3, Hero.getHeroState());
			GameHarness.runUntil(Constant.STATE_GAME_OVER, false);
		}
		GameHarness.playLevel();
		int coinsBefore = KnightTestEngine.totalCollectedCoins;
		// A direct coin collision adds exactly one to both this run's count and the running total.
		AddedShape coin = new AddedShape();
		coin.setShape(new com.garlevel.knighttestgame.customShapes.Coin());
		KnightTestEngine.getInstance().shapeCollisionOcurrent(coin);
		assertEquals(coinsBefore + 1, KnightTestEngine.totalCollectedCoins);
		assertEquals(1, KnightTestEngine.collectedCoin);
	}

	@Test
	public void removalsAndAdditionsAreAppliedAfterTheUpdatePass() throws Exception {
		GameHarness.playLevel();
		RunnerManager manager = RunnerManager.getManager();
		AddedShape removed = (AddedShape) manager.getOnScreenObjects().lastElement();
		AddedShape added = new AddedShape();
		CustomShape fire = new Fire();
		added.setShape(fire);
		// Both changes are queued: the list is unchanged until update runs, and the update pass
		// applies them.
		manager.removeAddedShape(removed);
		manager.addShapeDynamically(added);
		assertTrue(manager.getOnScreenObjects().contains(removed));
		assertFalse(manager.getOnScreenObjects().contains(added));
		manager.update(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, 0, 0, 0, 0);
		assertFalse(manager.getOnScreenObjects().contains(removed));
		assertTrue(manager.getOnScreenObjects().contains(added));
	}

	@Test
	public void aSlopedLineHitsTheHeroWhereItIsDrawnOnceTheCameraHasMoved() throws Exception {
		GameHarness.playLevel();
		// With the camera at 1000 and the shape at x 1000, the line starts at screen x 0. Its y of
		// 50 moves the segment to (0, 50)-(100, 150).
		RunnerManager.getManager().setCurrentCamX(1000);
		LineShape line = new LineShape();
		line.setCoordinate(0, 0, 100, 100);
		AddedShape shape = new AddedShape();
		shape.setShape(line);
		shape.setX(1000);
		shape.setY(50);
		// drawn from (0, 50) to (100, 150) on screen
		assertTrue(line.checkRelativeCollision(45, 90, 10, 10, shape) != null);
		assertTrue(line.checkRelativeCollision(45, 50, 10, 10, shape) == null);
	}
}
