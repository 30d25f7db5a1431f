/*
 * Publishes long keys from RunningState as static constants, some of them under a second name.
 * Several fields copy another field of this class instead of reading RunningState, so each such
 * pair holds the same value. The class declares nothing but these static fields.
 */
package app.flags;

public abstract class Flags {

  public static final long keyA = RunningState.keyA;
  public static final long keyB = RunningState.keyB;
  public static final long keyC = RunningState.keyC;
  public static final long keyD = RunningState.keyD;
  public static final long keyE = RunningState.keyE;
  public static final long keyF = RunningState.keyF;
  public static final long keyG = RunningState.keyG;
  public static final long keyH = RunningState.keyH;
  public static final long keyI = RunningState.keyI;
  public static final long keyJ = RunningState.keyJ;
  public static final long keyK = RunningState.keyK;
  public static final long keyL = RunningState.keyL;
  public static final long keyM = RunningState.keyM;
  public static final long keyN = RunningState.keyN;
  /**
   * keyO copies keyN. Each alias must stay below the field it copies: static fields initialise in
   * textual order, and a forward reference by simple name would not compile.
   */
  public static final long keyO = keyN;
  public static final long keyP = RunningState.keyP;
  /**
   * keyQ equals keyG.
   */
  public static final long keyQ = keyG;
  public static final long keyR = RunningState.keyR;
  public static final long keyS = RunningState.keyS;
  public static final long keyT = RunningState.keyT;
  /**
   * keyU equals keyT.
   */
  public static final long keyU = keyT;
  public static final long keyV = RunningState.keyV;
  public static final long keyW = RunningState.keyW;
  public static final long keyX = RunningState.keyX;
  public static final long keyY = RunningState.keyY;
  public static final long keyZ = RunningState.keyZ;
  /**
   * keyUpA equals keyZ, and keyUpB below equals keyE.
   */
  public static final long keyUpA = keyZ;
  public static final long keyUpB = keyE;
  public static final long keyUpC = RunningState.keyUpC;
  public static final long keyUpD = RunningState.keyUpD;
  public static final long keyUpE = RunningState.keyUpE;
  /**
   * keyUpF equals keyUpE.
   */
  public static final long keyUpF = keyUpE;
  public static final long keyUpG = RunningState.keyUpG;
  /**
   * keyUpI chains through keyUpH, so both equal keyA.
   */
  public static final long keyUpH = keyA;
  public static final long keyUpI = keyUpH;
  public static final long keyUpJ = RunningState.keyUpJ;
  public static final long keyUpK = RunningState.keyUpK;
  public static final long keyUpL = RunningState.keyUpL;
  public static final long keyUpM = RunningState.keyUpM;
  public static final long keyUpN = RunningState.keyUpN;
  public static final long keyUpO = RunningState.keyUpO;
  public static final long keyUpP = RunningState.keyUpP;
  public static final long keyUpQ = RunningState.keyUpQ;
  public static final long keyUpR = RunningState.keyUpR;
  /**
   * keyUpS equals keyUpR.
   */
  public static final long keyUpS = keyUpR;
  public static final long keyUpT = RunningState.keyUpT;
}
