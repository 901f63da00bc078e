/*
 * Builds the game's purchase and reward popups as Receive windows. Purchase popups all go through
 * createPopWindows, which sizes the window to its background image. It lays out buttons and price
 * images by the current GMessage.getMultiPag() mode. A buy tap sends a payment request through
 * GMessage and reports the outcome to success or fail. Reward popups grant goods directly when
 * tapped. The static Gift_Type is shared by every caller: it picks which gift box() builds, and
 * giftChange rotates it after a gift payment succeeds or fails.
 */
package com.sg.solnoNia.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.message.BuyPayEnum;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.NoticeInterface;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.FreeActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.Goods;
import com.sg.solnoNia.data.Spot;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.scene.GameLogic;
import com.sg.solnoNia.ui.FirstCancel;
import com.sg.solnoNia.ui.LockUI;
import com.sg.solnoNia.ui.components.WealthGroup;
import com.sg.renmeto.MyTools;
import com.sg.renmeto.PayItem;

/***
 * 弹出界面
 */
public class PopUp {

	/**
	 * isPopFee compares with a strict greater-than, so rank 4 is the first rank that qualifies.
	 */
	public static final int TO_RANK = 3;
	/**
	 * Valid values are 0 to 3, and the field starts at 1. box() reads it to choose a gift,
	 * isOneGif reads it to match the gift's pay id, and giftChange rewrites it.
	 */
	public static int Gift_Type = 1;

	/**
	 * 是否达到收费大关
	 * 
	 * @return
	 */
	public static boolean isPopFee() {
		// Both conditions must hold. For example, rank 3 gives false in any mode, while rank 4 in
		// mode 1 gives true.
		return GameLogic.getRank() > PopUp.TO_RANK
				&& GMessage.getMultiPag() > 0;
	}

	public static boolean isA() {
		return GMessage.getMultiPag() == 0;
	}

	public static boolean isPag(int x) {
		return GMessage.getMultiPag() == x;
	}

	public static boolean isActivity() {
		return !isA();
	}

	/**
	 * sendCancel in createPopWindows reads this to decide whether a cancelled payment is requested
	 * a second time.
	 */
	public static boolean isTowMBSDK() {
		return isPag(1) && GMessage.simId() == 0;
	}

	/**
	 * Returns null when Gift_Type is outside 0 to 3.
	 */
	public static Receive box() {
		Receive box = null;
		switch (Gift_Type) {
		case 0:
			box = RuMenLiBao();
			break;
		case 1:
			box = JingYingLiBao();
			break;
		case 2:
			box = ZhanShenLiBao();
			break;
		case 3:
			box = ZhanliChongCiLiBao();
			break;
		default:
			break;
		}

		return box;
	}

	/**
	 * True only when buyType is the pay id of the current Gift_Type's gift, the mode is not 0, and
	 * Teaching.isOneGif() is false. The close listener uses this to show FirstCancel instead of
	 * closing, and any Gift_Type outside 0 to 3 gives false.
	 */
	public static boolean isOneGif(int buyType) {
		boolean isonegift = false;
		switch (Gift_Type) {
		case 0:
			if (buyType == BuyPayEnum.pay15.getId() && !isA()
					&& !Teaching.isOneGif()) {
				isonegift = true;
			} else {
				isonegift = false;
			}
			break;
		case 1:
			if (buyType == BuyPayEnum.pay16.getId() && !isA()
					&& !Teaching.isOneGif()) {
				isonegift = true;
			} else {
				isonegift = false;
			}
			break;
		case 2:
			if (buyType == BuyPayEnum.pay17.getId() && !isA()
					&& !Teaching.isOneGif()) {
				isonegift = true;
			} else {
				isonegift = false;
			}
			break;
		case 3:
			if (buyType == BuyPayEnum.pay0.getId() && !isA()
					&& !Teaching.isOneGif()) {
				isonegift = true;
			} else {
				isonegift = false;
			}
			break;
		default:
			break;
		}

		return isonegift;
	}

	/**
	 * If alien 4 is already unlocked, this shows the current gift. Otherwise it offers the
	 * buy-id-7 popup, whose success unlocks alien 4.
	 */
	public static Receive reviveClose() {
		AlienData alienData = GameData.getAlienData(4);
		return alienData.isUnlock() ? box() : ZhaoHuanX(null);
	}

	/**
	 * Same pattern for alien 3: if it is locked, this offers the buy-id-6 popup, whose success
	 * unlocks it.
	 */
	public static Receive passRank() {
		AlienData alienData = GameData.getAlienData(3);
		return alienData.isUnlock() ? box() : ZhaoHuanDiJa(null);
	}

	private static void closeTip() {

	}

	private static final int SMALL = 1;
	private static final int BIG = 0;

	private static TextureRegion region(int resId) {
		return Tools.getImage(resId);
	}

	/**
	 * Overloads fill in defaults: offset 0 and layout 0. The Gif variant selects layout 1.
	 */
	public static Receive createPopWindows(final int resId, final int buyPayId,
			final Runnable success) {
		return createPopWindows(resId, buyPayId, success, 0, 0);
	}

	public static Receive createPopWindows(final int resId, final int buyPayId,
			final Runnable success, int bigOffseY) {
		return createPopWindows(resId, buyPayId, success, bigOffseY, 0);
	}

	public static Receive createPopWindowsGif(final int resId,
			final int buyPayId, final Runnable success) {
		return createPopWindows(resId, buyPayId, success, 0, 1);
	}

	/**
	 * shiyongBigger picks the coordinate set: 0 uses each position helper's first branch, and any
	 * other value uses the second. bigOffseY only shifts the big price image, so it has an effect
	 * only in modes 0, 4 and 5.
	 */
	public static Receive createPopWindows(final int resId, final int buyPayId,
			final Runnable success, int bigOffseY, int shiyongBigger) {
		final Receive receive = Receive.receive();
		final FreeActor actor = FreeActor.createTextureActor(region(resId));
		receive.addActor(actor);
		float width = actor.getWidth();
		float height = actor.getHeight();
		receive.setSize(width, height);
		Spot p = getPostion(shiyongBigger);
		receive.setPosition(p.x, p.y);
		receive.setOrigin(Align.center);

		// Shared by both payment attempts. It closes the window first, then grants the purchase
		// through success(buyPayId), then runs the caller's callback, and finally adds the
		// buy-success effect on the max layer.
		final Runnable successRunnable = new Runnable() {

			@Override
			public void run() {
				receive.sure();
				PopUp.success(buyPayId);

				if (success != null) {
					success.run();
				}
				GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.max));
			}
		};

		// Used by buy taps and handed to FirstCancel. Its sendSuccess makes the window visible
		// again, which is needed after the close path hid it, and then starts the payment. Its
		// sendCancel closes the window.
		final NoticeInterface noticeInterface = new NoticeInterface.NoticeAdapter() {

			@Override
			public void sendSuccess() {
				receive.setVisible(true);

				// On success the shared runnable runs. On failure the window closes and fail() may
				// rotate the gift.
				GMessage.send(buyPayId, new NoticeInterface.NoticeAdapter() {
					@Override
					public void sendSuccess() {
						successRunnable.run();
					}

					@Override
					public void sendFail() {
						receive.sure();
						PopUp.fail(buyPayId);
					}

					@Override
					public void sendCancel() {
						// with two SDKs a cancelled payment is offered once more
						if (isTowMBSDK()) {
							// The retry's own cancel only closes the window, so a payment is
							// requested at most twice per tap.
							GMessage.send(buyPayId, new NoticeInterface.NoticeAdapter() {
								@Override
								public void sendSuccess() {
									successRunnable.run();
								}

								@Override
								public void sendFail() {
									receive.sure();
									PopUp.fail(buyPayId);
								}

								@Override
								public void sendCancel() {
									receive.sure();
								}
							});

						} else {
							receive.sure();
						}

					}
				});
			}

			@Override
			public void sendCancel() {
				receive.close();
				closeTip();
			}
		};
		ClickListener buyClickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ClickListener raises the tap count for taps that come quickly after one another.
				// Ignoring counts above 1 keeps a fast double tap from sending two payment
				// requests.
				if (getTapCount() <= 1) {
					noticeInterface.sendSuccess();
				}
			}
		};

		ClickListener closeClieckListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// On the first dismissal of the current gift, the window is hidden rather than
				// closed, and a FirstCancel holding noticeInterface is centred at (424, 240) in
				// the same parent. Teaching.buyOneGif is then called.
				if (isOneGif(buyPayId)) {
					final FirstCancel buyAgain = new FirstCancel(
							noticeInterface);
					buyAgain.initUI();
					// receive must already have a parent when close is tapped, or addActor below
					// throws NullPointerException.
					Group parent = receive.getParent();
					buyAgain.setPosition(424, 240, Align.center);

					receive.setVisible(false);
					parent.addActor(buyAgain);
					Teaching.buyOneGif();
				} else {
					noticeInterface.sendCancel();
				}
			}
		};

		// The one buyClickListener is attached to the buy, receive, sure and panel actors. Any of
		// them starts the same payment flow.
		TouchButton buyActor = GameAssist.getBuyButton();
		buyActor.addListener(buyClickListener);

		TouchButton receiveActor = GameAssist.getReceiveButton();
		receiveActor.addListener(buyClickListener);
		FreeActor bigMoney = FreeActor
				.createTextureActor(region(getMoneyBigImage(buyPayId)));
		FreeActor smallMoney = FreeActor
				.createTextureActor(region(getMoneySmallImage(buyPayId)));
		smallMoney.getColor().a = 0.5f;

		TextureButton close = GameAssist.getCloseButton();
		close.addListener(closeClieckListener);
		// An 848x480 panel that catches taps anywhere. Placing it at the negated window position
		// lines it up with the stage origin; for example, in layout 0 the window sits at (100,
		// 40), so the panel sits at (-100, -40).
		FreeGroup buyPanle = FreeGroup.group();
		buyPanle.setSize(848, 480);
		buyPanle.addListener(buyClickListener);
		TextureButton sure = GameAssist.getSureButton();
		sure.addListener(buyClickListener);

		TouchButton cancel = GameAssist.getCancel();
		cancel.addListener(closeClieckListener);

		// Modes 1 and 3 build the same layout: a tap-anywhere panel, a close button that is hidden
		// at first, a toggle price image, sure and receive. Modes 0, 4 and 5 show the big price
		// image. Any other mode shows close, the small price and buy.
		switch (GMessage.getMultiPag()) {
		case 0:
			p = getPrice(shiyongBigger);
			bigMoney.setPosition(p.x, p.y + bigOffseY);
			receive.addActor(bigMoney);

			p = getLeftBottom(shiyongBigger);
			buyActor.setPosition(p.x, p.y);
			receive.addActor(buyActor);

			p = getRightBottom(shiyongBigger);
			cancel.setPosition(p.x, p.y);
			receive.addActor(cancel);
			break;
		case 1:
			p = getPostion(shiyongBigger);
			buyPanle.setPosition(-p.x, -p.y);
			receive.addActor(buyPanle);

			p = getLeftTop(shiyongBigger);
			close.setRegion(region(445));
			close.setPosition(p.x, p.y, Align.center);
			receive.addActor(close);
			close.setVisible(false);
			// The close button stays hidden for 2 seconds before the show action makes it visible.
			close.addAction(Actions.delay(2f, Actions.show()));

			smallMoney.setRegion(region(getMoneySmallImage(buyPayId, true)));
			// Only the y of getSmallPostion is used. The x is replaced by half the window width so
			// the image is centred.
			smallMoney.setPosition(receive.getWidth() / 2,
					getSmallPostion(shiyongBigger).y, Align.center);
			receive.addActor(smallMoney);

			p = getRightTop(shiyongBigger);
			sure.setPosition(p.x, p.y, Align.center);
			receive.addActor(sure);

			p = getRightBottom(shiyongBigger);
			receiveActor.setPosition(p.x, p.y);
			receive.addActor(receiveActor);
			break;
		case 3:
			p = getPostion(shiyongBigger);
			buyPanle.setPosition(-p.x, -p.y);
			receive.addActor(buyPanle);

			p = getLeftTop(shiyongBigger);
			close.setRegion(region(445));
			close.setPosition(p.x, p.y, Align.center);
			close.setVisible(false);

			receive.addActor(close);
			close.addAction(Actions.delay(2f, Actions.show()));

			smallMoney.setRegion(region(getMoneySmallImage(buyPayId, true)));
			smallMoney.setPosition(receive.getWidth() / 2,
					getSmallPostion(shiyongBigger).y, Align.center);
			receive.addActor(smallMoney);

			p = getRightTop(shiyongBigger);
			sure.setPosition(p.x, p.y, Align.center);
			receive.addActor(sure);

			p = getRightBottom(shiyongBigger);
			receiveActor.setPosition(p.x, p.y);
			receive.addActor(receiveActor);

			break;
		case 4:
		case 5:
			p = getPrice(shiyongBigger);
			bigMoney.setPosition(p.x, p.y + bigOffseY);
			receive.addActor(bigMoney);

			p = getRightTop(shiyongBigger);
			close.setPosition(p.x, p.y, Align.center);
			receive.addActor(close);

			p = getRightBottom(shiyongBigger);
			buyActor.setPosition(p.x, p.y);
			receive.addActor(buyActor);
			break;
		default:
			p = getRightTop(shiyongBigger);
			close.setPosition(p.x, p.y, Align.center);
			receive.addActor(close);

			smallMoney.setPosition(receive.getWidth() / 2,
					getSmallPostion(shiyongBigger).y, Align.center);
			receive.addActor(smallMoney);

			p = getRightBottom(shiyongBigger);
			buyActor.setPosition(p.x, p.y);
			receive.addActor(buyActor);
			break;
		}
		// Price styling applies to every mode except 0 and 4. Price type 0 gives one tint at half
		// alpha, type 1 gives another tint fully opaque, and type 2 hides the image and draws a
		// text label instead.
		if (!(GMessage.getMultiPag() == 0 || GMessage.getMultiPag() == 4)) {
			if (MyTools.getIntance().getPriceType() == 0) {
				smallMoney.setColor(new Color(0xfffff0ff));
				smallMoney.getColor().a = 0.5f;
			} else if (MyTools.getIntance().getPriceType() == 1) {
				smallMoney.setColor(new Color(0xffff00ff));
				smallMoney.getColor().a = 1f;
			} else if (MyTools.getIntance().getPriceType() == 2) {
				smallMoney.setVisible(false);
				GTextActor priceString = new GTextActor(
						GameAssist.getBitmapFont1());
				receive.addActor(priceString);
				priceString.setSize(93, 20);
				priceString.setText("仅需" + getJXMoneySmallImage(buyPayId) + "元");
				priceString.setAlignment(Align.center);
				// The label offsets are measured from the background actor and differ for layout 0
				// and other layouts.
				if (shiyongBigger == 0)
					priceString.setPosition(actor.getX() + 172,
							actor.getY() + 300);
				else
					priceString.setPosition(actor.getX() + 39,
							actor.getY() + 272);
			}
		}
		return receive;
	}

	/**
	 * Returns the price text put into the type-2 label. The buy-id groups match those in
	 * getMoneyBigImage. Ids without a case keep the initial "0.1", and id 3 depends on the MyTools
	 * flag.
	 */
	private static String getJXMoneySmallImage(int buyPayId) {
		String string = "0.1";
		switch (buyPayId) {
		case 0:
		case 7:
		case 9:
			string = "29";
			break;
		case 1:
		case 6:
		case 8:
		case 10:
		case 12:
			string = "20";
			break;
		case 2:
		case 5:
		case 14:
			string = "10";
			break;
		case 3:
			if (MyTools.getIntance().isXinshoubaoxiangprice()) {
				string = "0.1";
			} else {
				string = "0.01";
			}
			break;
		case 4:
			string = "8";
			break;
		case 15:
			string = "14";
			break;
		case 16:
			string = "21";
			break;
		case 17:
			string = "28";
			break;

		default:
			break;
		}

		return string;
	}

	/**
	 * Each position helper returns a new Spot every call, with the layout-0 coordinates or the
	 * other-layout coordinates. Callers read only x and y.
	 */
	private static Spot getLeftTop(int shiyongBigger) {
		if (shiyongBigger == 0) {
			return new Spot(0, 150, 105);
		} else {
			return new Spot(0, 35, 100);
		}
	}

	private static Spot getRightTop(int shiyongBigger) {
		if (shiyongBigger == 0) {
			return new Spot(0, 557, 105);
		} else {
			return new Spot(0, 440, 100);
		}
	}

	private static Spot getLeftBottom(int shiyongBigger) {
		if (shiyongBigger == 0) {
			return new Spot(0, 130, 350);
		} else {
			return new Spot(0, 10, 320);
		}
	}

	private static Spot getRightBottom(int shiyongBigger) {
		if (shiyongBigger == 0) {
			return new Spot(0, 415, 350);
		} else {
			return new Spot(0, 300, 320);
		}
	}

	private static Spot getPrice(int shiyongBigger) {
		if (shiyongBigger == 0) {
			return new Spot(0, 365, 210);
		} else {
			return new Spot(0, 250, 250);
		}
	}

	/**
	 * Sets the window position and, negated, the tap-anywhere panel's offset.
	 */
	private static Spot getPostion(int shiyongBigger) {

		if (shiyongBigger == 0) {
			return new Spot(0, 100, 40);
		} else {
			return new Spot(0, 180, 60);
		}
	}

	private static Spot getSmallPostion(int shiyongBigger) {
		if (shiyongBigger == 0) {
			return new Spot(0, 0, 420);
		} else {
			return new Spot(0, 0, 400);
		}
	}

	/**
	 * Ids 3, 5, 6, 7 and 15 to 17 have their own side effects. Then PayItem.executeGoods runs for
	 * every id, including ids with no case. For id 6, the trial ends first if the try-out count is
	 * below 4, and then alien 3 is unlocked.
	 */
	public static void success(int buyPayId) {
		switch (buyPayId) {
		case 3:
			Teaching.buyXS_Gif();
			break;
		case 5:
			GameData.unlockAlien(2);
			break;
		case 6:
			if (Teaching.getTryOut() < 4) {
				Teaching.TryEnd();// 购买迪迦结束试用期
			}
			GameData.unlockAlien(3);
			break;
		case 7:
			GameData.unlockAlien(4);
			break;
		case 15:
			giftChange();
			break;
		case 16:
			giftChange();
			break;
		case 17:
			giftChange();
			break;
		default:
			break;
		}
		PayItem.executeGoods(buyPayId);
	}

	/**
	 * Only the gift ids 15 to 17 react to a failed payment, by moving on to the next gift.
	 */
	public static void fail(int buyPayId) {
		switch (buyPayId) {
		case 15:
			giftChange();
			break;
		case 16:
			giftChange();
			break;
		case 17:
			giftChange();
			break;
		default:
			break;
		}
	}

	/**
	 * Cycles 1 to 0 to 2 and back to 1, and leaves 3 and other values unchanged. For example,
	 * starting at 1 with gift 16 bought sets 0, then gift 15 sets 2, then gift 17 sets 1 again.
	 */
	public static void giftChange() {
		switch (Gift_Type) {
		case 0:
			Gift_Type = 2;
			break;
		case 1:
			Gift_Type = 0;
			break;
		case 2:
			Gift_Type = 1;
			break;
		default:
			break;
		}
	}

	/**
	 * Picks the big price image by buy id, and ids without a case keep 438. For id 3, the
	 * pay-channel name is checked first. If it matches neither check, the choice falls back to
	 * canalId() == 2 or a non-zero simId().
	 */
	private static int getMoneyBigImage(int buyPayId) {
		int resId = 438;
		switch (buyPayId) {
		case 0:
		case 7:
		case 9:
			resId = 440;
			break;
		case 1:
		case 6:
		case 8:
		case 10:
		case 12:
			resId = 439;
			break;
		case 2:
		case 5:
		case 14:
			resId = 437;
			break;
		case 3:
			if (isTelecomOrUnicom()) {
				// 电信 联通
				resId = 438;
			} else if (isCmcc()) {
				// 移动
				resId = 436;
			} else if (GMessage.canalId() == 2 || GMessage.simId() != 0) {
				resId = 438;
			} else {
				resId = 436;
			}
			break;
		case 15:
			resId = 532;
			break;
		case 16:
			resId = 533;
			break;
		case 17:
			resId = 534;
			break;

		default:
			break;
		}

		return resId;
	}

	private static int getMoneySmallImage(int buyPayId) {
		return getMoneySmallImage(buyPayId, false);
	}

	/**
	 * isToggle selects the alternate image within each buy-id group. The result is the default
	 * pair when the id matches no case.
	 */
	private static int getMoneySmallImage(int buyPayId, boolean isToggle) {
		int resId = 459;
		if (isToggle) {
			resId = 460;
		}
		switch (buyPayId) {
		case 0:
		case 7:
		case 9:
			resId = 463;
			if (isToggle) {
				resId = 464;
			}
			break;
		case 1:
		case 6:
		case 8:
		case 10:
		case 12:
			resId = 461;
			if (isToggle) {
				resId = 462;
			}
			break;
		case 2:
		case 5:
		case 14:
			resId = 457;
			if (isToggle) {
				resId = 458;
			}
			break;
		case 3:
			if (isTelecomOrUnicom()) {
				// 电信 联通
				resId = 459;
				if (isToggle) {
					resId = 460;
				}
			} else if (isCmcc()) {
				// 移动
				resId = 453;
			} else if (GMessage.canalId() == 2 || GMessage.simId() != 0) {
				resId = 459;
				if (isToggle) {
					resId = 460;
				}
			} else {
				resId = 453;
				if (isToggle) {
					resId = 454;
				}
			}
			break;

		case 15:
			resId = 536;
			if (isToggle) {
				resId = 535;
			}
			break;
		case 16:
			resId = 538;
			if (isToggle) {
				resId = 537;
			}
			break;
		case 17:
			resId = 540;
			if (isToggle) {
				resId = 539;
			}
			break;

		default:
			break;
		}

		return resId;
	}

	/**
	 * Compares the channel name with two fixed codes, and a null name gives false.
	 */
	private static boolean isTelecomOrUnicom() {
		String payName = GMessage.payName();
		if (payName != null) {
			return "ctcc".equals(payName) || "cucc".equals(payName);
		}
		return false;
	}

	/**
	 * A null channel name gives false.
	 */
	private static boolean isCmcc() {
		String payName = GMessage.payName();
		return payName == null ? false : "cmcc".equals(payName);
	}

	/**
	 * 迪迦召唤
	 * 
	 * @param success
	 * @return
	 */
	public static Receive ZhaoHuanDiJa(final Runnable success) {
		// On success, buy id 6 ends the trial if it is still running and unlocks alien 3.
		return createPopWindows(491, 6, success);
	}

	/**
	 * 盟币优斯召唤
	 * 
	 * @param success
	 * @return
	 */
	public static Receive ZhaoHuanMengBiYouSi(final Runnable success) {
		// On success, buy id 5 unlocks alien 2.
		return createPopWindows(492, 5, success);
	}

	/**
	 * X召唤
	 * 
	 * @param success
	 * @return
	 */
	public static Receive ZhaoHuanX(final Runnable success) {
		// On success, buy id 7 unlocks alien 4.
		return createPopWindows(490, 7, success);
	}

	/**
	 * 入门礼包
	 * 
	 * @return
	 */
	public static Receive RuMenLiBao() {
		// Gift ids 15 to 17 call giftChange on both success and failure, so the next box() call
		// shows another gift.
		return createPopWindows(543, 15, null, 66);
	}

	/**
	 * 精英礼包
	 * 
	 * @return
	 */
	public static Receive JingYingLiBao() {
		return createPopWindows(529, 16, null, 66);
	}

	/**
	 * 战神礼包
	 * 
	 * @return
	 */
	public static Receive ZhanShenLiBao() {
		return createPopWindows(557, 17, null, 66);
	}

	/**
	 * 超人大礼包
	 * 
	 * @return
	 */
	public static Receive ChaoRenDaLiBao() {
		return createPopWindows(442, 2, null, 66);
	}

	/**
	 * 战力冲刺礼包
	 * 
	 * @return
	 */
	public static Receive ZhanliChongCiLiBao() {
		return createPopWindows(443, 0, null, 66);
	}

	/**
	 * 限时大宝箱
	 * 
	 * @return
	 */
	public static Receive XianShiDaBaoXiang() {
		return createPopWindows(484, 1, null, 66);
	}

	/**
	 * 金币大宝箱
	 * 
	 * @return
	 */
	public static Receive JinBiDaBaoXiang() {
		return createPopWindowsGif(452, 9, null);
	}

	/**
	 * 新手宝箱
	 * 
	 * @return
	 */
	public static Receive XinShouBaoXiang(final Runnable success) {
		// Uses layout 1. On success, buy id 3 calls Teaching.buyXS_Gif before the goods are
		// granted.
		return createPopWindowsGif(486, 3, success);
	}

	/**
	 * 水晶宝箱
	 * 
	 * @return
	 */
	public static Receive ShuijingBaoXiang() {
		return createPopWindowsGif(488, 8, null);
	}

	/**
	 * 钻石宝箱
	 * 
	 * @return
	 */
	public static Receive ZuanSiDaBaoXiang() {
		return createPopWindowsGif(493, 12, null);
	}

	/**
	 * 活动礼包
	 * 
	 * @param success
	 * @return
	 */
	public static Receive activityGift(final Runnable success) {
		// No payment is involved. A tap grants 1000 consumeX, 3 expBookA and 2000 gold, runs the
		// caller's callback, and then saves wealth.
		final Receive receive = Receive.receive();
		FreeActor actor = FreeActor.createTextureActor(region(487));
		receive.addActor(actor);
		float width = actor.getWidth();
		float height = actor.getHeight();
		receive.setSize(width, height);
		TouchButton receiveActor = GameAssist.getReceiveButton();
		receiveActor.setPosition(415, 350);
		receive.addActor(receiveActor);
		receiveActor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					receive.sure();
					Goods goods = new Goods();
					goods.consumeX = 1000;
					goods.expBookA = 3;
					goods.gold = 2000;
					PayItem.executeGoods(goods);
					if (success != null) {
						success.run();
					}
					GameData.writeWealth();
				}
			}
		});

		receive.setPosition(100, 45);
		receive.setOrigin(Align.center);
		return receive;
	}

	/**
	 * 体验迪迦
	 * 
	 * @param success
	 * @return
	 */
	public static Receive TiYanDiJa(final Runnable success) {
		// No payment is involved. A tap unlocks alien 3, runs the callback, and saves game data.
		final Receive receive = Receive.receive();
		FreeActor actor = FreeActor.createTextureActor(region(483));
		receive.addActor(actor);
		float width = actor.getWidth();
		float height = actor.getHeight();
		receive.setSize(width, height);
		TouchButton receiveActor = GameAssist.getReceiveButton();
		receiveActor.setPosition(415, 350);
		receive.addActor(receiveActor);
		receiveActor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					receive.sure();
					GameData.unlockAlien(3);
					if (success != null) {
						success.run();
					}
					GameData.writeData();
				}
			}
		});

		receive.setPosition(100, 45);
		receive.setOrigin(Align.center);
		return receive;
	}

	/**
	 * 通關獲得獎勵
	 * 
	 * @param type
	 * @param num
	 * @return
	 */
	public static Receive passRank(final int type, final int num) {
		// type chooses the icon: 2 and 3 have their own images, and 0, 1 and any other value show
		// 451. On tap, 0 adds gold, 2 adds consumeX, and 3 adds to exp book 3 and saves data. Type
		// 1 and unknown types grant nothing, but wealth is still saved.
		final Receive receive = Receive.receive();
		FreeActor actor = FreeActor.createTextureActor(region(450));
		receive.addActor(actor);
		float width = actor.getWidth();
		float height = actor.getHeight();
		receive.setSize(width, height);
		int typeId = 451;
		switch (type) {
		case 0:
			typeId = 451;
			break;
		case 2:
			typeId = 482;
			break;
		case 3:
			typeId = 467;
			break;
		default:
			break;
		}
		FreeActor typeActor = FreeActor.createTextureActor(region(typeId));
		typeActor.setName("typeActor");
		typeActor.setPosition(220, 125);
		receive.addActor(typeActor);

		// Drawn from a digit image as "x" plus the count, so num 50 shows "x50".
		GNumSprite luckyNum = GNumSprite.getNumSprite(region(478),
				"x" + num, "x", 0xffffffff, (byte) 3);
		luckyNum.setWidth(luckyNum.getWidth());
		luckyNum.setPosition(265, 205);
		receive.addActor(luckyNum);

		TouchButton receiveActor = GameAssist.getReceiveButton();
		receiveActor.setPosition(415, 350);
		receive.addActor(receiveActor);
		receiveActor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					receive.sure();
					switch (type) {
					case 0:
						WealthGroup.getWealthGroup().addGoldNum(num);
						break;
					case 1:
						break;
					case 2:
						LockUI.getLockUI().addConsumeX(num);
						break;
					case 3:
						GameData.getExpBook(type).addNumber(num);
						GameData.writeData();
						break;
					default:
						break;
					}
					GameData.writeWealth();
				}
			}
		});

		receive.setPosition(100, 45);
		receive.setOrigin(Align.center);
		return receive;
	}

	/**
	 * 战场宝箱获得金币
	 * 
	 * @param num
	 * @return
	 */
	public static Receive battlefieldBox(final int num) {
		// A tap closes the window and passes the count to GameLogic.extraGold. The window sits at
		// (100, 40), unlike the (100, 45) of the other reward popups.
		final Receive receive = Receive.receive();
		FreeActor actor = FreeActor.createTextureActor(region(489));
		receive.addActor(actor);
		float width = actor.getWidth();
		float height = actor.getHeight();
		receive.setSize(width, height);

		GNumSprite luckyNum = GNumSprite.getNumSprite(region(478),
				"x" + num, "x", 0xffffffff, (byte) 3);
		luckyNum.setWidth(luckyNum.getWidth());
		luckyNum.setPosition(395, 195);
		receive.addActor(luckyNum);

		TouchButton receiveActor = GameAssist.getReceiveButton();
		receiveActor.setPosition(415, 350);
		receive.addActor(receiveActor);
		receiveActor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					receive.sure();
					GameLogic.extraGold(num);
				}
			}
		});

		receive.setPosition(100, 40);
		receive.setOrigin(Align.center);
		return receive;
	}
}
