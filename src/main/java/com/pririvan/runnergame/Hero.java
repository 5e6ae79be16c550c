/*
 * Runs the player character of the runner game. init places it at the level start or at the
 * revived checkpoint, picks the run direction and camera offset, and finds the background platform
 * whose height sets the ground line. After that, update moves it each step through the running,
 * jumping, landing and falling states, and paint draws the frame for that state and direction.
 * checkForBottomCollision and checkForOnterCollsion ask BoxUtil about hits and switch states or
 * end the game. Much of the state is static and shared with KnightTestEngine and Constant, for
 * example isReverse, isHeroYSet and HERO_Y_POS. load must run before init, because init resets the
 * animations that load creates.
 */
package com.pririvan.runnergame;

import com.garlevel.camera.Camera;
import com.garlevel.camera.CameraLockable;
import com.garlevel.gladiatorescape.helper.SoundServer;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.util.BoxUtil;
import com.garlevel.util.Util;

import javax.microedition.lcdui.Graphics;

/**
 * Only one instance exists, reached through getHeroInstance. It implements CameraLockable so the
 * camera can follow it through getX, getY, getWidth and getHeight.
 */
public class  Hero implements CameraLockable {

	/**
	 * Depth limit for a fall after a side or top hit. setHeroState sets it on entering
	 * STATE_FALLING, and update's herofall path ends the game once y is more than HERO_HEIGHT past
	 * it.
	 */
	private static int ColidY=0;
	private static int JUMP_TOP_FRAME=3;
	public static boolean fallOnrect = false;
	/**
	 * When this is true and the hero is running or landing, update switches to STATE_FALLING and
	 * clears it. init also clears it.
	 */
	public static boolean heorLifeIsOver = false;
	public static AddedShape collidetOnTopRight;

	/**
	 * Chooses the herofall path in update's falling branch, where the hero keeps moving at jump
	 * speed and can still land. If it is false after a hit, the game ends at once.
	 */
	public static boolean herofall = false;

	/**
	 * State before the last setHeroState call, or -1 after init. setHeroState reads it to treat a
	 * fall that starts straight from a jump.
	 */
	private static int heroPrevState = -1;

	/**
	 * @return the heroPrevState
	 */
	public static int getHeroPrevState() {
		return heroPrevState;
	}

	/**
	 * @param heroPrevState
	 *            the heroPrevState to set
	 */
	public static void setHeroPrevState(int heroPrevState) {
		Hero.heroPrevState = heroPrevState;
	}

	/**
	 * False while rising. It becomes true at the apex jumpMinY or for a drop. It picks the up or
	 * down animation and decides whether landing is tested.
	 */
	private boolean isOnhalf = false;
	/**
	 * Counts landing frames drawn by paint. update leaves STATE_LANDING once this reaches 1, so
	 * the landing pose is drawn before running resumes.
	 */
	private static int downFrameDrawnCount = 0;
	/**
	 * Set by init from whether the engine holds a checkpoint shape, and returned by
	 * isFromCheckPoint.
	 */
	private boolean isFromChekPoint = false;
	private boolean isInAir = false;
	/**
	 * True for a drop started by setFreeFalJump. The jump branch of update then only moves down
	 * and tests the bottom on every step.
	 */
	private boolean freeFall = false;



	public static boolean onTop = false;


	// Collision Rectangle Business
	public int pathceCollision[] = new int[4];
	/**
	 * The five rectangles of the running frame. Going forward, slot i takes collision index i. In
	 * reverse, slot 0 takes index 0 and slots 1 to 4 take indexes 2 to 5. update adds heroX and
	 * heroY to the first two entries of each.
	 */
	public int collideRect[][] = new int[5][4];
	/**
	 * One rectangle, frame collision index 0, read while jumping or landing and moved to world
	 * coordinates the same way as collideRect.
	 */
	public int collideRectForJump[][] = new int[1][4];
	public static int batCollision[] = new int[4];

	/**
	 * Frame data for every drawing of the hero. The animations are built on it, and frame sizes
	 * and collision rectangles are read from it by frame id.
	 */
	public GTantra heroTantra = new GTantra();


	/**
	 * load fills these from heroTantra animation ids: 0 run forward, 1 run back, 2 jump up
	 * forward, 3 jump up back, 4 jump down forward, 5 jump down back. KnightTestEngine.isReverse
	 * picks the backward set.
	 */
	private GAnim runAnimForward;
	private GAnim runAnimBackWord;
	private GAnim jumpAnimUPForword;
	private GAnim jumpAnimUPBackword;
	private GAnim jumpAnimDOWNForword;
	private GAnim jumpAnimDOWNBackword;

	// X,Y Value of Hero
	private int heroX;
	private int heroY;
	/**
	 * Set when checkForOnterCollsion finds a side or top hit. In STATE_FALLING, false makes update
	 * drop the hero at game speed and paint show the downward jump animation. True makes paint
	 * show one fixed frame (8 forward, 18 reverse) and makes update take the herofall path.
	 */
	public static boolean heroCoolideToPlatform = false;
	private boolean collideToRect = false;
	/**
	 * Y of the platform the hero started on. init sets it together with Constant.HERO_Y_POS, and a
	 * landing on the herofall path snaps the hero back to it.
	 */
	private int currentPlatFormY = Constant.PLATFORM_POS;

	/**
	 * Collision box of the current frame in world coordinates, rebuilt by
	 * setCollisonRectInformation. The BoxUtil side and top tests get collisionX and collisionY.
	 * The bottom tests get collisionX with heroY.
	 */
	private int collisionWidth;

	private int collisionHeight;
	private int collisionX;
	private int collisionY;

	/**
	 * Holds one of the STATE_ constants. It is static, so getHeroState works without the instance.
	 */
	private static int heroState = 0;
	/**
	 * Makes load build the animations only once. init sets it false again, so the next load call
	 * builds new ones.
	 */
	private static boolean loadObj = false;

	/**
	 * Private, so getHeroInstance is the only way to get an instance.
	 */
	private Hero() {
	}

	private static Hero heroInstance;

	/**
	 * Creates the object on the first call and returns the same one afterwards. The static
	 * setHeroState reaches instance fields through it.
	 */
	public static Hero getHeroInstance() {
		if (heroInstance == null) {
			heroInstance = new Hero();
		}
		return heroInstance;
	}

	/**
	 * Builds all six animations. Until this has run, the animation fields are null, and init's
	 * reset calls would throw.
	 */
	public void load() {
		if(!loadObj){
			runAnimForward = new GAnim(heroTantra, 0);
			runAnimBackWord = new GAnim(heroTantra, 1);

			jumpAnimUPForword = new GAnim(heroTantra, 2);
			jumpAnimDOWNForword = new GAnim(heroTantra, 4);

			jumpAnimUPBackword = new GAnim(heroTantra, 3);
			jumpAnimDOWNBackword = new GAnim(heroTantra, 5);

			loadObj = true;
		}
	}

	/**
	 * Unloads the frame data that every animation and frame lookup draws from.
	 */
	public void unload() {
		heroTantra.unload();
	}

	/**
	 * False while the hero walks in from the screen edge. Once it is set, update stops the walk
	 * and the engine turns on camera following and shape collision.
	 */
	private boolean isHeroEnter = false;
	/**
	 * World x of the start point after scaling, used to pick the platform in reverse mode.
	 */
	private int runnerLastX;
	/**
	 * Y of the start point, compared with platform heights to find the ground.
	 */
	private int runnermLastY;

	/**
	 * Resets every flag, the animations and the camera. It then finds the start point, sets
	 * direction and camera x from it, puts the hero on the first nearby background platform and
	 * reads the first collision rectangles. Any exception inside the try is printed, and init
	 * returns with whatever was set up to that point.
	 */
	public void init() {
		shouldJump = false;
		setFreeFall(false);
		jumpMinY = 0;
		setOnhalf(false);
		setInAir(false);
		setCollideToRect(false);
		downFrameDrawnCount = 0;

		setHeroEnter(false);
		herofall = false;
		heroJump = false;
		collidetOnTopRight = null;
		heroCoolideToPlatform = false;

		fallOnrect = false;
		setHeroPrevState(-1);

		ColidY=0;

		Constant.camera.setCamY(0);
		Constant.camera.camX = 0;
		// The camera follows this object through its CameraLockable getters.
		Constant.camera.lockObject(this);

		onTop = false;
		setFreeFall(false);
		loadObj = false;
		
		runAnimForward.reset();
		runAnimBackWord.reset();
		jumpAnimDOWNBackword.reset();
		jumpAnimDOWNForword.reset();
		jumpAnimUPBackword.reset();
		jumpAnimUPForword.reset();

		heorLifeIsOver = false;
		collisionX = 0;
		collisionY = 0;
		collisionHeight = 0;
		collisionWidth = 0;

		// Compared only on revive; otherwise it stays 0. This parse sits before the try, so
		// checkpoint user data that is not an int throws out of init.
		int checkPointUserData = 0; // Setting dummy value
		if (KnightTestEngine.getCheckPointShape() != null) {
			isFromChekPoint = true;
			checkPointUserData = Integer.valueOf(KnightTestEngine
					.getCheckPointShape().getUserData());
		} else {
			isFromChekPoint = false;
		}

		try {
			for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects()
					.size(); i++) {

				// The test below groups as (not revive and level start id) or (revive, checkpoint
				// id and the number after the first character equals checkPointUserData), because
				// && binds tighter than ||.
				AddedShape obj = (AddedShape) RunnerManager.getManager()
						.getOnScreenObjects().elementAt(i);

				// Start point on a fresh game, matching check point on revive
				if (!KnightTestEngine.isRevive()
						&& obj.getShape().getId() == Constant.LEVEL_START_POINT_ID
						|| KnightTestEngine.isRevive()
						&& obj.getShape().getId() == Constant.CHECKPOINT_START_POINT_ID
						&& checkPointUserData == Integer.valueOf(obj
								.getUserData().substring(1))) {

				// The first character of the user data is the direction digit and the rest is a
				// number. For example, "0350" means direction 0 and value 350. Digits other than 0
				// or 1 match nothing below, and the search goes on.
				int direction = Integer.valueOf(obj
							.getUserData().charAt(0) + "");
					
					// Forward start: the hero enters from x 0 and walks right.
					if (direction == 0) {

						setHeroX(0);

						// Value 1 means the beginning of the level, so camera x is one step of the
						// actual game speed. Any other value is the start x, scaled by
						// runnerYScale and then multiplied by 128 for the engine's camera x.
						if (Integer.valueOf(obj.getUserData().substring(1)) == 1) {
							runnerLastX = 0;
							KnightTestEngine
									.setCamX(KnightTestEngine
											.getActualRunnerGameSpeed());
						} else {

							runnerLastX = Integer.valueOf(obj.getUserData()
									.substring(1));

							runnerLastX = Util.getScaleValue(runnerLastX,
									Constant.runnerYScale);

							KnightTestEngine.setCamX(runnerLastX * 128);
						}

						runnermLastY = obj.getY();

						KnightTestEngine.isReverse = false;

						// The first matching start point is used and the search stops.
						break;
					} else if (direction == 1) {
						// Game from top right
						setHeroX(Constant.SCREEN_WIDTH);

						// Reverse start: the hero enters from the right edge. Camera x is set one
						// screen width left of the start x, so the start point sits at the right
						// edge.
						runnerLastX = Integer.valueOf(obj.getUserData()
								.substring(1));

						runnerLastX = Util.getScaleValue(runnerLastX,
								Constant.runnerYScale);

						KnightTestEngine
								.setCamX((runnerLastX - Constant.SCREEN_WIDTH) * 128);

						// From here on this flag selects the backward animations, the reverse
						// frame ids and the leftward movement.
						KnightTestEngine.isReverse = true;

						runnermLastY = obj.getY();
						break;
					}

				}

			}

			// Find the background platform near the start point and place the hero on it
			for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects()
					.size(); i++) {
				AddedShape obj = (AddedShape) RunnerManager.getManager()
						.getOnScreenObjects().elementAt(i); // Object

				// A child's y is relative to its group, so the child y plus the group y gives the
				// world y that is compared with runnermLastY.
				if (obj.getShape() instanceof ShapeGroup) {

					for (int j = 0; j < ((ShapeGroup) obj.getShape())
							.getShapeGroup().size(); j++) {

						AddedShape shape = (AddedShape) ((ShapeGroup) obj
								.getShape()).getShapeGroup().elementAt(j);

						// Going forward, any background image within MAX_DISTANCE_IN_Y_CONSIDER of
						// the start y is accepted. In reverse, the child's own x must also be
						// within MAX_DISTANCE_IN_X_CONSIDER of runnerLastX, and its world y must
						// equal the start y exactly.
						if (!KnightTestEngine.isReverse) {

							if (shape.getShape() instanceof ImageShape
									&& RunnerManager.getManager()
											.isShapeFromBg(shape.getShape())) {

								if (Math.abs((shape.getY() + obj.getY())
										- runnermLastY) < Constant.MAX_DISTANCE_IN_Y_CONSIDER) {
									if (!KnightTestEngine.isHeroYSet) {

										// The hero's ground y is the platform's world y plus
										// HERO_POS. For example, a child at 20 in a group at 180
										// with HERO_POS 10 gives 210.
										Constant.HERO_Y_POS = shape.getY()
												+ obj.getY() + Constant.HERO_POS;
										setCurrentPlatFormY(shape.getY()
												+ obj.getY() + Constant.HERO_POS);
										// init never clears this engine flag. While it stays true,
										// no platform is taken, and HERO_Y_POS keeps the value it
										// already had.
										KnightTestEngine.isHeroYSet = true;
										break;
									}
								}
							}
						} else {

							if (shape.getShape() instanceof ImageShape
									&& RunnerManager.getManager()
											.isShapeFromBg(shape.getShape())) {

								if (Math.abs(runnerLastX - shape.getX()) < Constant.MAX_DISTANCE_IN_X_CONSIDER) {

									if (Math
											.abs((shape.getY() + obj.getY())
													- runnermLastY) < Constant.MAX_DISTANCE_IN_Y_CONSIDER) {

										if ((shape.getY() + obj.getY()) == runnermLastY) {
											if (!KnightTestEngine.isHeroYSet) {
												Constant.HERO_Y_POS = shape
														.getY()
														+ obj.getY()
														+ Constant.HERO_POS;
												setCurrentPlatFormY(shape
														.getY()
														+ obj.getY()
														+ Constant.HERO_POS);
												KnightTestEngine.isHeroYSet = true;
												break;
											}
										}
									}
								}
							}
						}
					}
				} else {

					if (!KnightTestEngine.isReverse) {

						if (obj.getShape() instanceof ImageShape
								&& RunnerManager.getManager().isShapeFromBg(
										obj.getShape())) {

							if (Math.abs(obj.getY() - runnermLastY) < Constant.MAX_DISTANCE_IN_Y_CONSIDER) {
								if (!KnightTestEngine.isHeroYSet) {

									Constant.HERO_Y_POS = obj.getY()
											+ Constant.HERO_POS;
									setCurrentPlatFormY(obj.getY()
											+ Constant.HERO_POS);
									KnightTestEngine.isHeroYSet = true;
									break;
								}
							}
						}
					} else {

						if (obj.getShape() instanceof ImageShape
								&& RunnerManager.getManager().isShapeFromBg(
										obj.getShape())) {

							if (Math.abs(runnerLastX - obj.getX()) < Constant.MAX_DISTANCE_IN_X_CONSIDER) {

								if (Math.abs(obj.getY() - runnermLastY) < Constant.MAX_DISTANCE_IN_Y_CONSIDER) {

									if (!KnightTestEngine.isHeroYSet) {
										Constant.HERO_Y_POS = obj.getY()
												+ Constant.HERO_POS;
										setCurrentPlatFormY(obj.getY()
												+ Constant.HERO_POS);
										KnightTestEngine.isHeroYSet = true;
										break;
									}

								}
							}
						}
					}
				}
				// The breaks above only leave the inner group loop, so this ends the outer search
				// as well.
				if (KnightTestEngine.isHeroYSet) {
					break;

				}

			}
			// Create Collision for Top and Bottom
			for (int i = 0; i < collideRect.length; i++) {

				// The first rectangles come from the run frame, reading indexes 0 to 4 into the
				// same slots. update later uses the reverse index mapping.
				if (KnightTestEngine.isReverse) {
					heroTantra.getCollisionRect(
							runAnimBackWord.getCurrentFrame(), collideRect[i],
							i);
				} else {
					heroTantra.getCollisionRect(
							runAnimForward.getCurrentFrame(), collideRect[i],
							i);
				}
			}

			// Originally Y is set for Ground Running Hero
			setHeroY(Constant.HERO_Y_POS);

			// Puts the hero three quarters of the way down the screen. For example, height 320 and
			// hero y 500 give camera y 500 − (160 + 80) = 260.
			Constant.camera
					.setCamY(getHeroY()
							- ((Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2)));

			setHeroState(STATE_RUNNING);
		
			// The state must be RUNNING before this call so the box is taken from a run animation.
			setCollisonRectInformation();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @return the heroState
	 */
	public static int getHeroState() {
		return heroState;
	}

	/**
	 * @param heroState
	 *            the heroState to set
	 */
	public void setHeroState(int heroState) {

		// Records the outgoing state before overwriting it. Any call, even one to the same state,
		// replaces heroPrevState.
		setHeroPrevState(Hero.heroState);
		Hero.heroState = heroState;

		// Every jump, including a boosted jump from a jump object, restarts both the up and the
		// down animations from their start.
		if (heroState == STATE_JUMPING) {
			jumpAnimDOWNBackword.reset();
			jumpAnimDOWNForword.reset();
			jumpAnimUPBackword.reset();
			jumpAnimUPForword.reset();

		}

		// Entering a fall restarts the down animations, plays sound 2 unless sound is off, and
		// drops the game speed to the minimum.
		if (heroState == STATE_FALLING) {
			jumpAnimDOWNBackword.reset();
			jumpAnimDOWNForword.reset();

			if (!SoundServer.getInstance().isSoundOff())
				SoundServer.getInstance().playSound(2);
			KnightTestEngine.setGameSpeed(Constant.MIN_GAME_SPEED);

			// ColidY is the depth limit used while falling after a hit: one hero height below the
			// current y when on screen, otherwise two.
			if(getHeroInstance().getHeroY()<Constant.SCREEN_HEIGHT){
				// For example, hero y 200 with HERO_HEIGHT 40 on a 320 high screen gives ColidY
				// 240. At y 400 it would be 480.
				ColidY=getHeroInstance().getHeroY()+Constant.HERO_HEIGHT;
			}else {
				ColidY= getHeroInstance().getHeroY()+(Constant.HERO_HEIGHT<<1);
			}
			
		}

		// Running clears onTop and restarts both run animations.
		if (Hero.heroState == STATE_RUNNING) {
			onTop = false;
			getHeroInstance().runAnimForward.reset();
			getHeroInstance().runAnimBackWord.reset();

		} else if (heroState == STATE_LANDING) {
			// Reads index 1 of frame 20 into pathceCollision whatever the direction is. In
			// reverse, paint and update then read frame 29 over it.
			getHeroInstance().heroTantra.getCollisionRect(20,
					getHeroInstance().pathceCollision, 1);
		} else if (heroState == STATE_FALLING) {

			// Groups as (falling, previous jumping and free fall) or previous jumping, so any fall
			// straight out of a jump takes this branch.
			if (heroState == STATE_FALLING && getHeroPrevState() == STATE_JUMPING
					&& isFreeFall() || getHeroPrevState()==STATE_JUMPING) {
				setHeroY(getHeroY());
			}
			KnightTestEngine.setGameSpeed(Constant.MIN_GAME_SPEED);
		}
	}

	/**
	 * Draws one frame by id, turning world coordinates into screen coordinates by subtracting the
	 * camera offsets.
	 */
	private void paintHeroFrame(Graphics g, int id,
			int x, int y) {
		heroTantra.DrawFrame(g, id, x
				- Constant.camera.getCamX(), y
				- Constant.camera.getCamY(), 0);
	}

	/**
	 * Draws the animation's current frame at its screen position. loop is true only for running.
	 */
	private void paintHeroAnimation(Graphics g, GAnim anim, int x, int y, boolean loop) {
		
		anim.render(g, x - Constant.camera.getCamX(),
				y - Constant.camera.getCamY(), 0,  loop);
		
	}

	// Hero states: running, jumping, landing, falling
	private static final int STATE_RUNNING = 0;
	private static final int STATE_JUMPING = 1;
	private static final int STATE_LANDING = 2;
	private static final int STATE_FALLING = 3;

	/**
	 * Draws the frame for the current state and direction. When jumping, landing or falling
	 * without a platform hit, it also reads pathceCollision from the drawn frame, so both paint
	 * and update write that array. The camera is updated every call except while falling.
	 */
	public void paint(Graphics g) {

		if(getHeroState() != STATE_FALLING){
			Constant.camera.update(0);
		}
		switch (getHeroState()) {
		case STATE_RUNNING:
			if (KnightTestEngine.isReverse) {
				paintHeroAnimation(g, runAnimBackWord, getHeroX(), getHeroY(), true);
			} else {
				paintHeroAnimation(g, runAnimForward, getHeroX(), getHeroY(), true);
			}
			break;

		case STATE_JUMPING:
			if (!isOnhalf) {
				if (KnightTestEngine.isReverse) {
					heroTantra.getCollisionRect(
							jumpAnimUPBackword.getCurrentFrame(), pathceCollision,
							1);

					paintHeroAnimation(g, jumpAnimUPBackword, getHeroX(), getHeroY(), false);

				} else {
					heroTantra.getCollisionRect(
							jumpAnimUPForword.getCurrentFrame(), pathceCollision,
							1);

					paintHeroAnimation(g, jumpAnimUPForword, getHeroX(), getHeroY(), false);
				}
			} else {
				if (KnightTestEngine.isReverse) {
					heroTantra.getCollisionRect(
							jumpAnimDOWNBackword.getCurrentFrame(),
							pathceCollision, 1);

					paintHeroAnimation(g, jumpAnimDOWNBackword, getHeroX(), getHeroY(), false);

				} else {
					heroTantra.getCollisionRect(
							jumpAnimDOWNForword.getCurrentFrame(),
							pathceCollision, 1);

					paintHeroAnimation(g, jumpAnimDOWNForword, getHeroX(), getHeroY(), false);

				}
			}

			break;

		case STATE_LANDING:

			// update checks this count to leave the landing state.
			downFrameDrawnCount++;

			if (KnightTestEngine.isReverse) {
				heroTantra.getCollisionRect(29, pathceCollision, 1);
				paintHeroFrame(g, 29, getHeroX(), getHeroY());
			} else {
				heroTantra.getCollisionRect(20, pathceCollision, 1);
				paintHeroFrame(g, 20, getHeroX(), getHeroY());
			}
			break;

		case STATE_FALLING:
			if (KnightTestEngine.isReverse) {

				// No platform hit: the falling hero uses the downward jump animation. After a hit
				// it shows a single fixed frame.
				if (!heroCoolideToPlatform) {

					heroTantra.getCollisionRect(jumpAnimDOWNBackword
							.getCurrentFrame(), pathceCollision, 1);

					paintHeroAnimation(g, jumpAnimDOWNBackword, getHeroX(), getHeroY(), false);

				} else {

					paintHeroFrame(g, 18, getHeroX(), getHeroY());

				}
			} else {

				if (!heroCoolideToPlatform) {
					heroTantra.getCollisionRect(jumpAnimDOWNForword
							.getCurrentFrame(), pathceCollision, 1);

					paintHeroAnimation(g, jumpAnimDOWNForword, getHeroX(), getHeroY(), false);

				} else {

					paintHeroFrame(g, 8, getHeroX(), getHeroY());

				}
			}
			break;
		}
		// Input drawing is skipped when the game is won, paused or restarting. paintKeys draws
		// nothing in this class.
		if (KnightTestEngine.getInstance().getInGameStatus() != Constant.STATE_GAME_WON
				&& KnightTestEngine.getInstance().getInGameStatus() != Constant.STATE_GAME_PAUSE
				&& KnightTestEngine.getInstance().getInGameStatus() != Constant.STATE_GAME_RESTART) {
			paintKeys(g);
		}
	}

	private boolean heroJump = false;

	public void paintKeys(Graphics g) {
	}

	/**
	 * One game step. It walks the hero in from the edge until the entry x is passed, turns a lost
	 * life into a fall, moves the hero according to its state, then rebuilds the collision box and
	 * moves the rectangles read in this step into world coordinates.
	 */
	public void update() {

		// Forward adds the game speed until x passes LEFT_HERO_X; reverse subtracts it until x is
		// at or below RIGHT_HERO_X. For example, speed 4 from x 0 with LEFT_HERO_X 30 reaches 32
		// on the eighth step.
		if (!isHeroEnter()) { 
			if(!KnightTestEngine.isReverse) {
				setHeroX(getHeroX() + KnightTestEngine.getGameSpeed());
				if (getHeroX() > KnightTestEngine.LEFT_HERO_X) {
					setHeroEnter(true);
					KnightTestEngine.isUpdateCamera = true;
					KnightTestEngine.isCollideToShape = true;
				}
			}else {
				setHeroX(getHeroX() - KnightTestEngine.getGameSpeed());
				if (getHeroX() <= KnightTestEngine.RIGHT_HERO_X) {
					setHeroEnter(true);
					KnightTestEngine.isUpdateCamera = true;
					KnightTestEngine.isCollideToShape = true;
				}
			}
			
			// The box is rebuilt on every entry step because x changes.
			setCollisonRectInformation();
		}

		if (heorLifeIsOver==true && (getHeroState()==STATE_RUNNING ||getHeroState()==STATE_LANDING )){
			System.out.println(" collsion heorLifeIsOver  ::: ");
			setHeroState(STATE_FALLING);
			heorLifeIsOver = false;
		}

		// Saved before the switch because the branches can change state. The offsetting at the end
		// must follow the state whose rectangles were read.
		int rectState = getHeroState();
		switch (getHeroState()) {
		case STATE_RUNNING:

			// Index 1 goes to pathceCollision, so in reverse the five slots take indexes 0, 2, 3,
			// 4 and 5.
			if (KnightTestEngine.isReverse) {
				heroTantra.getCollisionRect(runAnimBackWord.getCurrentFrame(),
						collideRect[0], 0);

				heroTantra
						.getCollisionRect(runAnimBackWord.getCurrentFrame(),
								collideRect[1], 2);

				heroTantra
						.getCollisionRect(runAnimBackWord.getCurrentFrame(),
								collideRect[2], 3);

				heroTantra
						.getCollisionRect(runAnimBackWord.getCurrentFrame(),
								collideRect[3], 4);

				heroTantra
						.getCollisionRect(runAnimBackWord.getCurrentFrame(),
								collideRect[4], 5);

				heroTantra.getCollisionRect(runAnimBackWord.getCurrentFrame(),
						pathceCollision, 1);

			} else {

				for (int i = 0; i < 5; i++) {
					heroTantra.getCollisionRect(runAnimForward
							.getCurrentFrame(), collideRect[i], i);
				}

				heroTantra.getCollisionRect(runAnimForward.getCurrentFrame(),
						pathceCollision, 1);

			}

			break;

		case STATE_JUMPING:

			// For Falling business
			if (isFreeFall()) {
				// Free fall only goes down, by the jump speed each step. For example, speed 6 from
				// y 100 gives 106, 112 and so on until a bottom hit.
				int newHeroY = getHeroY() + getHeroJumpSpeed();
				setHeroY(newHeroY);

				if (BoxUtil.isCollisionAtBottom(getCollisionX(),
						getHeroY(), Hero.getHeroInstance())) {

					// setHighestJump tests for a jump object and, if it finds one, starts a
					// boosted jump itself. Null means plain ground, so the hero lands on
					// HERO_Y_POS.
					if (setHighestJump() == null) {

						setHeroY(Constant.HERO_Y_POS);
						setOnhalf(false);
						setInAir(false);
						setFreeFall(false);
						setHeroState(STATE_LANDING);

					} else { // When hero freefalls from highest jump

						setFreeFall(false);
						// This high jump is overwritten by the jumpMinY set inside setHighestJump,
						// which is already in state STATE_JUMPING.
						jumpMinY = getHeroY() - (Constant.HERO_HEIGHT << 1);
						setOnhalf(false);
						setHeroState(STATE_JUMPING);

					}
				}
			} else {

				// When in Jump Mode go here
				
				if (isOnhalf()) {
					// Descending: y grows by the jump speed, with no lower clamp. Landing is found
					// by the bottom test below.
					int newHeroY = getHeroY() + getHeroJumpSpeed();
					setHeroY(newHeroY);
					
				} else {

					// Rising is clamped at the apex. For example, y 200, apex 160 and speed 15
					// give 185, then 170, then 155 ≤ 160, so y is set to 160 and the descent
					// begins.
					int jumpedHeroY = getHeroY() - getHeroJumpSpeed();

					if (jumpedHeroY <= jumpMinY) {
						setOnhalf(true);
						setHeroY(jumpMinY);
						

					} else {
						setHeroY(jumpedHeroY);
					}
				}


				// Once y reaches HERO_Y_POS + 2 × HERO_POS, the static camera update flag is
				// turned on.
				if (getHeroY() >= Constant.HERO_Y_POS + (Constant.HERO_POS << 1)) {
					if (!Camera.isUpdateCamera())
						Camera.setUpdateCamera(true);
				}

				// Only a descending hero can land. A bottom hit while rising is ignored.
				if (isOnhalf()) {

					if (BoxUtil.isCollisionAtBottom(getCollisionX(),
							getHeroY(), Hero.getHeroInstance())) {

						if (setHighestJump() == null) {

							setHeroY(Constant.HERO_Y_POS);
							setOnhalf(false);
							setInAir(false);
							setFreeFall(false);

							if (KnightTestEngine.isUpdateCamera) {
								setHeroY(Constant.HERO_Y_POS);
							} else {
								setHeroY(Constant.HERO_Y_POS);
							}
							setHeroState(STATE_LANDING);

						} else { // When hero after jump is on highest jump

							setFreeFall(false);
							// As in the free-fall branch, this replaces the apex that
							// setHighestJump just set with one two hero heights above. For
							// example, y 300 and height 40 give 220.
							jumpMinY = getHeroY() - (Constant.HERO_HEIGHT << 1);
							setOnhalf(false);
							setHeroState(STATE_JUMPING);
						}
					}
				}
			}

			// Jump rectangles are read after the move, from the up or down animation that matches
			// isOnhalf.
			if (KnightTestEngine.isReverse) {
				
				if (!isOnhalf) {// collision business for Jumping up
					heroTantra
							.getCollisionRect(
									jumpAnimUPBackword.getCurrentFrame(),
									collideRectForJump[0], 0);
					heroTantra.getCollisionRect(jumpAnimUPBackword
							.getCurrentFrame(), pathceCollision, 1);

				} else {// collision business for Jumping down
					heroTantra.getCollisionRect(
							jumpAnimDOWNBackword.getCurrentFrame(),
							collideRectForJump[0], 0);
					heroTantra.getCollisionRect(jumpAnimDOWNBackword
							.getCurrentFrame(), pathceCollision, 1);

				}
			} else {

				if (!isOnhalf) {
					heroTantra.getCollisionRect(jumpAnimUPForword
							.getCurrentFrame(), collideRectForJump[0], 0);
					heroTantra.getCollisionRect(jumpAnimUPForword
							.getCurrentFrame(), pathceCollision, 1);

				} else {
					heroTantra.getCollisionRect(jumpAnimDOWNForword
							.getCurrentFrame(), collideRectForJump[0], 0);
					heroTantra.getCollisionRect(jumpAnimDOWNForword
							.getCurrentFrame(), pathceCollision, 1);

				}
			}
			break;

		case STATE_LANDING:

			// Landing always uses a fixed frame: 29 in reverse, 20 going forward.
			if (KnightTestEngine.isReverse) {
				heroTantra.getCollisionRect(29, collideRectForJump[0], 0);
				heroTantra.getCollisionRect(29, pathceCollision, 1);

			} else {

				heroTantra.getCollisionRect(20, collideRectForJump[0], 0);
				heroTantra.getCollisionRect(20, pathceCollision, 1);
			}
			// The landing pose lasts until paint has drawn it once. Then y snaps to the ground and
			// running resumes.
			if (downFrameDrawnCount >= 1) {
				downFrameDrawnCount = 0;

				setHeroY(Constant.HERO_Y_POS);

				setHeroState(STATE_RUNNING);
			}
			break;

		case STATE_FALLING:

			// Without a platform hit, the hero sinks at the game speed, which was cut to the
			// minimum on entering the fall.
			if (!heroCoolideToPlatform) {
				if (KnightTestEngine.isReverse) {
					heroTantra.getCollisionRect(18, pathceCollision, 1);
				}

				else {
					heroTantra.getCollisionRect(8, pathceCollision, 1);
				}

				int newHeroY = getHeroY() + KnightTestEngine.getGameSpeed();
				setHeroY(newHeroY);

				// For example, HERO_Y_POS 210 and HERO_HEIGHT 40 end the game once y goes past
				// 250.
				if (getHeroY() > Constant.HERO_Y_POS + Constant.HERO_HEIGHT) {

					if (KnightTestEngine.getCheckPointShape() != null) {
						KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
					} else {
						KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
					}
				}

			} else {

				// setHeroFall starts this path with isOnhalf true, so the hero descends by the
				// jump speed and, unlike a jump, is not clamped at jumpMinY.
				if (herofall) {
					if (isOnhalf()) {
						int newHeroY = getHeroY() + getHeroJumpSpeed();
						setHeroY(newHeroY);

					} else {

						int jumpedHeroY = getHeroY() - getHeroJumpSpeed();
						setHeroY(jumpedHeroY);
						if (jumpedHeroY <= jumpMinY) {
							setOnhalf(true);

						}

					}

					// A bottom hit stops the fall and sets the hero on the start platform height
					// kept in currentPlatFormY.
					if (BoxUtil.isCollisionAtBottom(getCollisionX(),
							getHeroY(), Hero.getHeroInstance())) {

						setHeroY(Constant.HERO_Y_POS);
						setOnhalf(false);

						setHeroY(getCurrentPlatFormY());
						herofall = false;

						setInAir(false);

					}

					// For example, ColidY 240 and HERO_HEIGHT 40 end the game once y goes past
					// 280.
					if ((getHeroY() - Constant.HERO_HEIGHT)> ColidY) {


						setOnhalf(false);
						herofall = false;
						if (KnightTestEngine.getCheckPointShape() != null) {
							KnightTestEngine
									.getInstance()
									.setInGameStatus(Constant.STATE_GAME_OVER);
						} else {
							KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);

						}

					}

				} else {

					// A side or top hit taken on the ground ends the game at once.
					if (KnightTestEngine.getCheckPointShape() != null) {
						KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
					} else {
						KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
					}
				}
			}

			break;
		}

		// The box follows the new position before the rectangles are moved below.
		setCollisonRectInformation();
		

		// Frame rectangles are relative to the hero; adding the hero position turns them into
		// world coordinates. Only those re-read from the frame in this update, in the state it
		// began in, are moved, so the offset is not applied twice.
		switch (rectState) {
		case STATE_RUNNING:
			for (int i = 0; i < collideRect.length; i++) {
				collideRect[i][0] = heroX + collideRect[i][0];
				collideRect[i][1] = heroY + collideRect[i][1];

			}

			break;

		// Landing reads collideRectForJump too, so it gets the same offset. Falling reads only
		// pathceCollision and is not offset.
		case STATE_JUMPING:
		case STATE_LANDING:
			for (int i = 0; i < collideRectForJump.length; i++) {
				collideRectForJump[i][0] = heroX + collideRectForJump[i][0];
				collideRectForJump[i][1] = heroY + collideRectForJump[i][1];

			}

			break;

		}
	}

	/**
	 * For invoking collision testing
	 */

	public void checkForBottomCollision() {
		// Only a descending jump or a landing can land. A hit snaps y to HERO_Y_POS and sets
		// STATE_LANDING, which records the previous state even if the hero was already landing.
		if ((heroState == STATE_JUMPING && isOnhalf()) // When Hero is Jumping
				// Down
				|| (heroState == STATE_LANDING)) { // When hero finishes its
			// Jump
			if (BoxUtil.isCollisionAtBottom(getCollisionX(), getHeroY(),
					Hero.getHeroInstance())) {

				setInAir(false);
				setFreeFall(false);

				if (KnightTestEngine.isUpdateCamera) {
					setHeroY(Constant.HERO_Y_POS);
				} else {
					setHeroY(Constant.HERO_Y_POS);
				}
				setHeroState(STATE_LANDING);

			}
		}

		// After the entry walk, running or landing over a jump object starts a boosted jump
		// through setHighestJump.
		if (isHeroEnter) {
			if (heroState == STATE_RUNNING || heroState == STATE_LANDING) {
				setHighestJump();
			}
		}

	}

	/**
	 * Check Collision from right & top
	 */

	public void checkForOnterCollsion() {
		// Side and top hits count only after the entry walk, before game over, and when the hero
		// is not already falling.
		if (isHeroEnter
				&& KnightTestEngine.getInstance().getInGameStatus() != Constant.STATE_GAME_OVER
				&& getHeroState() != STATE_FALLING) {
			if (BoxUtil.isCollisionAtRight(getCollisionX(), getCollisionY(),
					Hero.getHeroInstance())) {
				System.out.println("collsion right--------------------");

				// A hit while airborne sets up the herofall path first, so setHeroFall's jumpMinY
				// is in place before the fall begins. A hit on the ground skips it.
				if (getHeroState() != STATE_RUNNING
						&& getHeroState() != STATE_LANDING) {
					setHeroFall();
				}

				setHeroState(STATE_FALLING);

				// Because this sets game over, the top test below is skipped in the same call
				// after a side hit.
				if (KnightTestEngine.getCheckPointShape() != null) {
					KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
				} else {
					KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
				}
				heroCoolideToPlatform = true;

			}

			if (isHeroEnter
					&& KnightTestEngine.getInstance().getInGameStatus() != Constant.STATE_GAME_OVER
					&& getHeroState() != STATE_FALLING
					&& isFreeFall() == false) {

				if (BoxUtil.isCollisionAtTop(getCollisionX(), getCollisionY(),
						Hero.getHeroInstance())) {

					System.out.println("collsion top--------------------");

					if (getHeroState() != STATE_RUNNING
							&& getHeroState() != STATE_LANDING) {
						setHeroFall();
						herofall = true;

					}

					setHeroState(STATE_FALLING);

					if (KnightTestEngine.getCheckPointShape() != null) {
						KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
					} else {
						KnightTestEngine.getInstance().setInGameStatus(Constant.STATE_GAME_OVER);
					}
					heroCoolideToPlatform = true;

				}
			}
		}
	}

	/**
	 * Pointer gesture state: the press position and the latest drag point. diffY is positive when
	 * the finger moved up.
	 */
	private boolean useGesture = false;
	private int lastX, draggedX, diffX;
	private int lastY, draggedY, diffY;
	boolean shouldJump = false;
	boolean isPresses = false;

	public void handlePointerPressed(int x, int y) {

		isPresses = true;
		// A press jumps only when running or landing.
		if (heroState == STATE_RUNNING || heroState == STATE_LANDING) {
			heroJump();
			if (!SoundServer.getInstance().isSoundOff()) {
			}
		} else if (getHeroState() == STATE_JUMPING) {

			if (isOnhalf) {
				shouldJump = true;// this flag is used to make a double jump by
				// dragging gesture
			}
		}

		lastX = x;
		lastY = y;

		diffX = 0;
		diffY = 0;
		draggedX = 0;
		draggedY = 0;

		useGesture = true;
	}

	/**
	 * An upward drag of at least GESTURE_DISTANCE jumps once per press, then useGesture is cleared
	 * until the next press. For example, with a press at y 300 and a distance of 40, a drag to 270
	 * does nothing and a drag to 255 jumps.
	 */
	public void handlePointerDragged(int x, int y) {
		draggedX = x;
		draggedY = y;

		diffX = lastX - draggedX;
		diffY = lastY - draggedY;

		if ((useGesture) && (diffY > 0)) {

			if ((Math.abs(diffY)) >= Constant.GESTURE_DISTANCE) {
				if (getHeroState() == STATE_RUNNING
						|| getHeroState() == STATE_LANDING) {
					heroJump();
					heroJump = false;

				}
				useGesture = false;
				lastX = 0;
				lastY = 0;
			}
		}

	}

	// **********************************************************************************
	// * Camera Locked Business
	// **********************************************************************************

	/**
	 * @return the heroX
	 */
	public int getHeroX() {
		return heroX;
	}

	/**
	 * @param heroX
	 *            the heroX to set
	 */
	public void setHeroX(int heroX) {
		this.heroX = heroX;
	}

	/**
	 * @return the heroY
	 */
	public int getHeroY() {
		return heroY;
	}

	/**
	 * @param heroY
	 *            the heroY to set
	 */
	public void setHeroY(int heroY) {
		this.heroY = heroY;
	}

	/**
	 * The camera gets the current collision box size, which changes from frame to frame.
	 */
	public int getHeroWidth() {
		return collisionWidth;
	}

	public int getCollisionWidth() {
		return collisionWidth;
	}

	public void setCollisionWidth(int collisionWidth) {
		this.collisionWidth = collisionWidth;
	}

	public int getCollisionHeight() {
		return collisionHeight;
	}

	public int getCollisionX() {
		return collisionX;
	}

	public int getCollisionY() {
		return collisionY;
	}

	public int getHeroHeight() {
		return collisionHeight;
	}

	/**
	 * The frame's minimum x and y offsets added to the hero position give the box's top-left in
	 * world coordinates. Width and height are the frame's own.
	 */
	private void setCollisonDimentions(GAnim anim) {
		collisionY = getHeroY() + anim.getCurrentFrameMinimumY();
		setCollisionWidth(anim.getCurrentFrameWidth());
		collisionHeight = anim.getCurrentFrameHeight();
		collisionX = getHeroX() + anim.getCurrentFrameMinimumX();
	}
	/**
	 * Same as the animation version, but for a fixed frame id.
	 */
	private void setCollisonDimentions(int frameId) {
		setCollisionWidth(heroTantra.getFrameWidth(frameId));
		collisionHeight = heroTantra.getFrameHeight(frameId);
		collisionX = getHeroX() + heroTantra.getFrameMinimumX(frameId);
		collisionY = getHeroY() + heroTantra.getFrameMinimumY(frameId);
	}

	/**
	 * Picks the frame the same way paint does: run animations, up or down jump animation by
	 * isOnhalf, frame 20 or 29 for landing, 8 or 18 for falling.
	 */
	private void setCollisonRectInformation(){
		switch (getHeroState()) {
		case STATE_RUNNING:

			if (KnightTestEngine.isReverse) {
				setCollisonDimentions(runAnimBackWord);

			} else {
				setCollisonDimentions(runAnimForward);
			}

			break;

		case STATE_JUMPING:

			if (KnightTestEngine.isReverse) {

				if (isOnhalf) {// collision business for Jumping down
					setCollisonDimentions(jumpAnimDOWNBackword);

				} else {// collision business for Jumping UP

					setCollisonDimentions(jumpAnimUPBackword);
				}
			} else {

				if (isOnhalf) {
					setCollisonDimentions(jumpAnimDOWNForword);
				} else {
					setCollisonDimentions(jumpAnimUPForword);
				}

			}
			break;

		case STATE_LANDING:

			if (KnightTestEngine.isReverse) {
				setCollisonDimentions(29);
			} else {
				setCollisonDimentions(20);
			}
			break;

		case STATE_FALLING:
			if (KnightTestEngine.isReverse) {
				setCollisonDimentions(18);
			}

			else {
				setCollisonDimentions(8);
			}

			break;
		}
	}

	/**
	 * Starts a normal jump with its apex one hero height above the current y. For example, y 210
	 * and height 40 give an apex at 170.
	 */
	private void heroJump() {
		setFreeFall(false);
		jumpMinY = getHeroY() - Constant.HERO_HEIGHT;
		setOnhalf(false);
		setHeroState(STATE_JUMPING);
		setInAir(true);
		downFrameDrawnCount = 0;
	}

	public int getX() {
		return getHeroX();
	}

	public int getY() {
		return getHeroY();
	}

	/**
	 * The camera receives 0 for both alignment and object type.
	 */
	public int getAllignment() {
		return 0;
	}

	public int lockedObjectIsOf() {
		return 0;
	}

	public int getWidth() {
		return getHeroWidth();
	}

	public int getHeight() {
		return getHeroHeight();
	}

	/**
	 * Returns true when both x and y lie in range; edges are inclusive.
	 */
	public static boolean isInRect(int xPos, int yPos, int width, int height, int x, int y) {

		// For example, a rectangle at (10, 20) sized 30 by 40 contains (40, 60), while (41, 60)
		// lies outside.
		if ((x >= xPos && x <= xPos + width)
				&& (y >= yPos && y <= yPos + height)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isHeroEnter() {
		return isHeroEnter;
	}

	public void setHeroEnter(boolean isHeroEnter) {
		this.isHeroEnter = isHeroEnter;
	}

	public int getHeroJumpSpeed() {
		// A higher jump speed applies while the engine's isRabbitSpeed flag is set.
		if (KnightTestEngine.isRabbitSpeed) {
			return Constant.HERO_JUMP_SPEED_HIGH;
		}
		return Constant.HERO_JUMP_SPEED;
	}

	/**
	 * @return the isOnhalf
	 */
	public boolean isOnhalf() {
		return isOnhalf;
	}

	/**
	 * @param isOnhalf
	 *            the isOnhalf to set
	 */
	public void setOnhalf(boolean isOnhalf) {
		this.isOnhalf = isOnhalf;
	}

	/**
	 * Starts a drop from a ledge. freeFall and isOnhalf are both true, so update only moves down.
	 * The jump animations restart and the landing count is cleared.
	 */
	public void setFreeFalJump() {

		setFreeFall(true);
		setInAir(true);
		jumpMinY = getHeroY() + Constant.HERO_HEIGHT;
		isOnhalf = true;
		downFrameDrawnCount = 0;
		setHeroState(STATE_JUMPING);

	}

	/**
	 * Sets up the herofall path without changing state. checkForOnterCollsion follows it with
	 * setHeroState(STATE_FALLING).
	 */
	public void setHeroFall() {
		isOnhalf = true;
		herofall = true;
		downFrameDrawnCount = 0;
		jumpMinY = getHeroY() + Constant.HERO_HEIGHT;
	}

	public boolean isCollideToRect() {
		return collideToRect;
	}

	public void setCollideToRect(boolean collideToRect) {
		this.collideToRect = collideToRect;
	}

	public int getCurrentPlatFormY() {
		return currentPlatFormY;
	}

	public void setCurrentPlatFormY(int currentPlatFormY) {
		this.currentPlatFormY = currentPlatFormY;
	}

	/**
	 * Apex y of the current jump. Y grows downward, so a smaller value means a higher jump.
	 */
	public static int jumpMinY;

	/**
	 * Asks BoxUtil for a jump object under the hero. If one is there, it starts a boosted jump
	 * with its apex 2.25 hero heights above; for example, height 40 gives 80 + 10 = 90 above. It
	 * returns the shape or null, which lets callers tell a boost from plain ground.
	 */
	private AddedShape setHighestJump() {

		AddedShape shapp;

		// Jump object under the hero launches a higher jump
		if ((shapp = BoxUtil.isCollisionAtBottomWithJumpObj(getCollisionX(),
				getHeroY(), Hero.getHeroInstance())) != null) {
			setFreeFall(false);
			jumpMinY = getHeroY() - ((Constant.HERO_HEIGHT << 1)+(Constant.HERO_HEIGHT>>2));
			setOnhalf(false);
			setHeroState(STATE_JUMPING);

		}
		return shapp;
	}

	public boolean isFreeFall() {
		return freeFall;
	}

	public void setFreeFall(boolean freeFall) {
		this.freeFall = freeFall;
	}

	public boolean isInAir() {
		return isInAir;
	}

	public void setInAir(boolean isInAir) {
		this.isInAir = isInAir;
	}

	public boolean isFromCheckPoint() {
		return isFromChekPoint;
	}

	/**
	 * The key version of a press: it jumps when running or landing. It leaves lastX and lastY as
	 * they are and sets draggedY to 0.
	 */
	public void KeyPressed(int keyCode, int gameKey) {
		isPresses = true;
		if (heroState == STATE_RUNNING || heroState == STATE_LANDING) {
			heroJump();
			if (!SoundServer.getInstance().isSoundOff()) {
			}
		} else if (getHeroState() == STATE_JUMPING) {
			if (isOnhalf) {
				shouldJump = true;// this flag is used to make a double jump by
				// dragging gesture
			}

		}

		diffX = 0;
		diffY = 0;
		draggedX = 0;
		draggedY = 0;

		useGesture = true;
	}

	public void KeyDragged(int keyCode, int gameKey) {
		// After KeyPressed, draggedY is 0, so diffY equals lastY and the distance test compares
		// lastY with GESTURE_DISTANCE.
		diffX = lastX - draggedX;
		diffY = lastY - draggedY;

		if ((useGesture) && (diffY > 0)) {

			if ((Math.abs(diffY)) >= Constant.GESTURE_DISTANCE) {
				if (getHeroState() == STATE_RUNNING
						|| getHeroState() == STATE_LANDING) {
					heroJump();
					heroJump = false;
				}
				useGesture = false;
				lastX = 0;
				lastY = 0;
			}
		}
	}

}
