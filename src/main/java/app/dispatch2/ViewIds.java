/*
 * Declares a fixed table of named int constants and nothing else: there are no methods, no state
 * that changes and no order of calls, since every field is static final and set by a literal.
 * Because each initializer is a constant expression, javac copies the number into every class that
 * names the field, so a changed value reaches a caller only after that caller is recompiled. Every
 * value is distinct, and values rise strictly in declaration order, which is also the
 * character-code order of the names. Two long runs are contiguous, so within them one name's value
 * can be reached from another by a fixed offset, as worked through below.
 */
package app.dispatch2;

/**
 * Being abstract with no abstract methods and no declared constructor, the class cannot be created
 * with new, though the implicit constructor still lets a subclass be declared, and a subclass
 * inherits the constants by simple name. Callers need no instance: a read such as ViewIds.checkBox
 * compiles to the literal itself, so it does not trigger initialization of this class.
 */
public abstract class ViewIds {
  /**
   * checkBox, checkBoxIcon and checkBoxText hold three consecutive values, 2131362118 through
   * 2131362120, so checkBoxIcon is checkBox + 1 and checkBoxText is checkBox + 2; renaming or
   * reordering these fields changes no value, only where the name sits.
   */
  public static final int checkBox = 2131362118;
  
  public static final int checkBoxIcon = 2131362119;
  
  public static final int checkBoxText = 2131362120;
  
  /**
   * checked steps by 5 from checkBoxText rather than by 1, so it is not part of that run. It also
   * lies 1956 below unchecked (2131364081 - 2131362125), so no small offset ties this pair
   * together the way on follows off.
   */
  public static final int checked = 2131362125;
  
  /**
   * The 90 childStub fields form one unbroken run from 2131362126 to 2131362215. Stub K, from 0 to
   * 9, owns nine values, and its two suffix words each step through expand, match and wrap in that
   * order, with the second word changing fastest. A value is therefore 2131362126 + 9K + 3i + j,
   * where i and j are the positions (0, 1, 2) of the first and second word; for
   * childStub3_match_wrap that is 2131362126 + 27 + 3 + 2 = 2131362158, the value declared for it.
   */
  public static final int childStub0_expand_expand = 2131362126;
  
  /**
   * Within a stub's block the second word moves first: expand_match is expand_expand + 1
   * (2131362127), and expand_wrap is expand_expand + 2, before the first word advances.
   */
  public static final int childStub0_expand_match = 2131362127;
  
  public static final int childStub0_expand_wrap = 2131362128;
  
  /**
   * match_expand opens the middle third of stub 0's block, with i = 1 and j = 0, so it is
   * childStub0_expand_expand + 3 = 2131362129; in every stub block here the match_ names take
   * offsets 3 to 5.
   */
  public static final int childStub0_match_expand = 2131362129;
  
  public static final int childStub0_match_match = 2131362130;
  
  public static final int childStub0_match_wrap = 2131362131;
  
  /**
   * wrap_expand opens the last third at offset 6, and wrap_wrap at offset 8 ends the block, so the
   * next stub's expand_expand follows it by exactly 1.
   */
  public static final int childStub0_wrap_expand = 2131362132;
  
  public static final int childStub0_wrap_match = 2131362133;
  
  public static final int childStub0_wrap_wrap = 2131362134;
  
  /**
   * childStub1_expand_expand is 2131362126 + 9 = 2131362135, one above childStub0_wrap_wrap; the
   * stub digit K adds 9K because nine suffix pairs separate consecutive stubs.
   */
  public static final int childStub1_expand_expand = 2131362135;
  
  public static final int childStub1_expand_match = 2131362136;
  
  public static final int childStub1_expand_wrap = 2131362137;
  
  public static final int childStub1_match_expand = 2131362138;
  
  public static final int childStub1_match_match = 2131362139;
  
  public static final int childStub1_match_wrap = 2131362140;
  
  public static final int childStub1_wrap_expand = 2131362141;
  
  public static final int childStub1_wrap_match = 2131362142;
  
  public static final int childStub1_wrap_wrap = 2131362143;
  
  /**
   * Stub 2 begins at 2131362126 + 18 = 2131362144; reading a block's base as 9K above
   * childStub0_expand_expand lets an edited value be checked with one subtraction.
   */
  public static final int childStub2_expand_expand = 2131362144;
  
  public static final int childStub2_expand_match = 2131362145;
  
  public static final int childStub2_expand_wrap = 2131362146;
  
  public static final int childStub2_match_expand = 2131362147;
  
  public static final int childStub2_match_match = 2131362148;
  
  public static final int childStub2_match_wrap = 2131362149;
  
  public static final int childStub2_wrap_expand = 2131362150;
  
  public static final int childStub2_wrap_match = 2131362151;
  
  public static final int childStub2_wrap_wrap = 2131362152;
  
  /**
   * Stub 3 starts at 2131362153 (base + 27). An ID is read back into its parts with d = value -
   * 2131362126, valid for d from 0 to 89: K = d / 9, i = (d % 9) / 3 and j = d % 3. For example,
   * 2131362158 gives d = 32, so K = 3, i = 1 (match) and j = 2 (wrap).
   */
  public static final int childStub3_expand_expand = 2131362153;
  
  public static final int childStub3_expand_match = 2131362154;
  
  public static final int childStub3_expand_wrap = 2131362155;
  
  public static final int childStub3_match_expand = 2131362156;
  
  public static final int childStub3_match_match = 2131362157;
  
  public static final int childStub3_match_wrap = 2131362158;
  
  public static final int childStub3_wrap_expand = 2131362159;
  
  public static final int childStub3_wrap_match = 2131362160;
  
  public static final int childStub3_wrap_wrap = 2131362161;
  
  /**
   * Stub 4 starts at base + 36 = 2131362162. A value outside 2131362126 to 2131362215 gives d
   * below 0 or above 89 and matches no childStub name, so the inverse above has to reject it
   * before dividing.
   */
  public static final int childStub4_expand_expand = 2131362162;
  
  public static final int childStub4_expand_match = 2131362163;
  
  public static final int childStub4_expand_wrap = 2131362164;
  
  public static final int childStub4_match_expand = 2131362165;
  
  public static final int childStub4_match_match = 2131362166;
  
  public static final int childStub4_match_wrap = 2131362167;
  
  public static final int childStub4_wrap_expand = 2131362168;
  
  public static final int childStub4_wrap_match = 2131362169;
  
  public static final int childStub4_wrap_wrap = 2131362170;
  
  /**
   * Stub 5 starts at base + 45 = 2131362171, halfway through the run, and childStub5_wrap_wrap at
   * base + 53 = 2131362179 confirms the stride of nine per stub.
   */
  public static final int childStub5_expand_expand = 2131362171;
  
  public static final int childStub5_expand_match = 2131362172;
  
  public static final int childStub5_expand_wrap = 2131362173;
  
  public static final int childStub5_match_expand = 2131362174;
  
  public static final int childStub5_match_match = 2131362175;
  
  public static final int childStub5_match_wrap = 2131362176;
  
  public static final int childStub5_wrap_expand = 2131362177;
  
  public static final int childStub5_wrap_match = 2131362178;
  
  public static final int childStub5_wrap_wrap = 2131362179;
  
  /**
   * Stub 6 starts at base + 54 = 2131362180. Adding a tenth suffix pair, or a fourth word beside
   * expand, match and wrap, would change the stride from 9 and shift every later stub's values,
   * and callers would see the new numbers only after being recompiled, since the numbers are
   * inlined.
   */
  public static final int childStub6_expand_expand = 2131362180;
  
  public static final int childStub6_expand_match = 2131362181;
  
  public static final int childStub6_expand_wrap = 2131362182;
  
  public static final int childStub6_match_expand = 2131362183;
  
  public static final int childStub6_match_match = 2131362184;
  
  public static final int childStub6_match_wrap = 2131362185;
  
  public static final int childStub6_wrap_expand = 2131362186;
  
  public static final int childStub6_wrap_match = 2131362187;
  
  public static final int childStub6_wrap_wrap = 2131362188;
  
  /**
   * Stub 7 starts at base + 63 = 2131362189, and its middle entry, childStub7_match_match, is that
   * base + 4 = 2131362193.
   */
  public static final int childStub7_expand_expand = 2131362189;
  
  public static final int childStub7_expand_match = 2131362190;
  
  public static final int childStub7_expand_wrap = 2131362191;
  
  public static final int childStub7_match_expand = 2131362192;
  
  public static final int childStub7_match_match = 2131362193;
  
  public static final int childStub7_match_wrap = 2131362194;
  
  public static final int childStub7_wrap_expand = 2131362195;
  
  public static final int childStub7_wrap_match = 2131362196;
  
  public static final int childStub7_wrap_wrap = 2131362197;
  
  /**
   * Stub 8 starts at base + 72 = 2131362198. The stub number is a single character, so names sort
   * in numeric stub order; a two-digit number such as 10 would compare between 1 and 2 by
   * character codes, and name order and value order would no longer agree.
   */
  public static final int childStub8_expand_expand = 2131362198;
  
  public static final int childStub8_expand_match = 2131362199;
  
  public static final int childStub8_expand_wrap = 2131362200;
  
  public static final int childStub8_match_expand = 2131362201;
  
  public static final int childStub8_match_match = 2131362202;
  
  public static final int childStub8_match_wrap = 2131362203;
  
  public static final int childStub8_wrap_expand = 2131362204;
  
  public static final int childStub8_wrap_match = 2131362205;
  
  public static final int childStub8_wrap_wrap = 2131362206;
  
  /**
   * Stub 9 is the last block, starting at base + 81 = 2131362207.
   */
  public static final int childStub9_expand_expand = 2131362207;
  
  public static final int childStub9_expand_match = 2131362208;
  
  public static final int childStub9_expand_wrap = 2131362209;
  
  public static final int childStub9_match_expand = 2131362210;
  
  public static final int childStub9_match_match = 2131362211;
  
  public static final int childStub9_match_wrap = 2131362212;
  
  public static final int childStub9_wrap_expand = 2131362213;
  
  public static final int childStub9_wrap_match = 2131362214;
  
  /**
   * childStub9_wrap_wrap is base + 89 = 2131362215 and closes the run; no field in this class
   * holds 2131362216, and the next declared value jumps to 2131362316.
   */
  public static final int childStub9_wrap_wrap = 2131362215;
  
  /**
   * deletedViewId stands alone, 101 above the end of the childStub run, with no neighbour one
   * above or below it. Like every field here it is a constant expression, so it can be a case
   * label in a switch over an int, and because no two fields share a value, labels taken from this
   * class cannot raise the duplicate-label compile error.
   */
  public static final int deletedViewId = 2131362316;
  
  /**
   * error_text_view is 71 above deletedViewId and also stands alone; its lower-case, underscore
   * style differs from the camelCase names around it, which affects where the name sorts but not
   * its value.
   */
  public static final int error_text_view = 2131362387;
  
  /**
   * glanceView comes before the glance_view_id_ names because V has a lower character code than
   * the underscore, and the values keep that order: glanceView, glanceViewStub and the 500
   * numbered fields form one unbroken run of 502 values, from 2131362465 to 2131362966.
   */
  public static final int glanceView = 2131362465;
  
  /**
   * glanceViewStub is glanceView + 1 = 2131362466, and sizeViewStub likewise follows sizeView by
   * 1, but rootView follows rootStubId instead, so no single rule across this class gives a stub's
   * ID from its view's ID.
   */
  public static final int glanceViewStub = 2131362466;
  
  /**
   * glance_view_id_N equals 2131362467 + N for N from 0 to 499, and the three-digit zero padding
   * keeps the names in the same order as the values; for instance, glance_view_id_010 is
   * 2131362467 + 10 = 2131362477.
   */
  public static final int glance_view_id_000 = 2131362467;
  
  public static final int glance_view_id_001 = 2131362468;
  
  public static final int glance_view_id_002 = 2131362469;
  
  public static final int glance_view_id_003 = 2131362470;
  
  public static final int glance_view_id_004 = 2131362471;
  
  public static final int glance_view_id_005 = 2131362472;
  
  public static final int glance_view_id_006 = 2131362473;
  
  public static final int glance_view_id_007 = 2131362474;
  
  public static final int glance_view_id_008 = 2131362475;
  
  public static final int glance_view_id_009 = 2131362476;
  
  public static final int glance_view_id_010 = 2131362477;
  
  public static final int glance_view_id_011 = 2131362478;
  
  public static final int glance_view_id_012 = 2131362479;
  
  public static final int glance_view_id_013 = 2131362480;
  
  public static final int glance_view_id_014 = 2131362481;
  
  public static final int glance_view_id_015 = 2131362482;
  
  public static final int glance_view_id_016 = 2131362483;
  
  public static final int glance_view_id_017 = 2131362484;
  
  public static final int glance_view_id_018 = 2131362485;
  
  public static final int glance_view_id_019 = 2131362486;
  
  public static final int glance_view_id_020 = 2131362487;
  
  public static final int glance_view_id_021 = 2131362488;
  
  public static final int glance_view_id_022 = 2131362489;
  
  public static final int glance_view_id_023 = 2131362490;
  
  public static final int glance_view_id_024 = 2131362491;
  
  public static final int glance_view_id_025 = 2131362492;
  
  public static final int glance_view_id_026 = 2131362493;
  
  public static final int glance_view_id_027 = 2131362494;
  
  public static final int glance_view_id_028 = 2131362495;
  
  public static final int glance_view_id_029 = 2131362496;
  
  public static final int glance_view_id_030 = 2131362497;
  
  public static final int glance_view_id_031 = 2131362498;
  
  public static final int glance_view_id_032 = 2131362499;
  
  public static final int glance_view_id_033 = 2131362500;
  
  public static final int glance_view_id_034 = 2131362501;
  
  public static final int glance_view_id_035 = 2131362502;
  
  public static final int glance_view_id_036 = 2131362503;
  
  public static final int glance_view_id_037 = 2131362504;
  
  public static final int glance_view_id_038 = 2131362505;
  
  public static final int glance_view_id_039 = 2131362506;
  
  public static final int glance_view_id_040 = 2131362507;
  
  public static final int glance_view_id_041 = 2131362508;
  
  public static final int glance_view_id_042 = 2131362509;
  
  public static final int glance_view_id_043 = 2131362510;
  
  public static final int glance_view_id_044 = 2131362511;
  
  public static final int glance_view_id_045 = 2131362512;
  
  public static final int glance_view_id_046 = 2131362513;
  
  public static final int glance_view_id_047 = 2131362514;
  
  public static final int glance_view_id_048 = 2131362515;
  
  public static final int glance_view_id_049 = 2131362516;
  
  /**
   * glance_view_id_050 is 2131362467 + 50 = 2131362517. Counted from glanceView, the same field is
   * 52 above 2131362465, because glanceView and glanceViewStub take the two values before index 0,
   * so index arithmetic started from glanceView lands two names late.
   */
  public static final int glance_view_id_050 = 2131362517;
  
  public static final int glance_view_id_051 = 2131362518;
  
  public static final int glance_view_id_052 = 2131362519;
  
  public static final int glance_view_id_053 = 2131362520;
  
  public static final int glance_view_id_054 = 2131362521;
  
  public static final int glance_view_id_055 = 2131362522;
  
  public static final int glance_view_id_056 = 2131362523;
  
  public static final int glance_view_id_057 = 2131362524;
  
  public static final int glance_view_id_058 = 2131362525;
  
  public static final int glance_view_id_059 = 2131362526;
  
  public static final int glance_view_id_060 = 2131362527;
  
  public static final int glance_view_id_061 = 2131362528;
  
  public static final int glance_view_id_062 = 2131362529;
  
  public static final int glance_view_id_063 = 2131362530;
  
  public static final int glance_view_id_064 = 2131362531;
  
  public static final int glance_view_id_065 = 2131362532;
  
  public static final int glance_view_id_066 = 2131362533;
  
  public static final int glance_view_id_067 = 2131362534;
  
  public static final int glance_view_id_068 = 2131362535;
  
  public static final int glance_view_id_069 = 2131362536;
  
  public static final int glance_view_id_070 = 2131362537;
  
  public static final int glance_view_id_071 = 2131362538;
  
  public static final int glance_view_id_072 = 2131362539;
  
  public static final int glance_view_id_073 = 2131362540;
  
  public static final int glance_view_id_074 = 2131362541;
  
  public static final int glance_view_id_075 = 2131362542;
  
  public static final int glance_view_id_076 = 2131362543;
  
  public static final int glance_view_id_077 = 2131362544;
  
  public static final int glance_view_id_078 = 2131362545;
  
  public static final int glance_view_id_079 = 2131362546;
  
  public static final int glance_view_id_080 = 2131362547;
  
  public static final int glance_view_id_081 = 2131362548;
  
  public static final int glance_view_id_082 = 2131362549;
  
  public static final int glance_view_id_083 = 2131362550;
  
  public static final int glance_view_id_084 = 2131362551;
  
  public static final int glance_view_id_085 = 2131362552;
  
  public static final int glance_view_id_086 = 2131362553;
  
  public static final int glance_view_id_087 = 2131362554;
  
  public static final int glance_view_id_088 = 2131362555;
  
  public static final int glance_view_id_089 = 2131362556;
  
  public static final int glance_view_id_090 = 2131362557;
  
  public static final int glance_view_id_091 = 2131362558;
  
  public static final int glance_view_id_092 = 2131362559;
  
  public static final int glance_view_id_093 = 2131362560;
  
  public static final int glance_view_id_094 = 2131362561;
  
  public static final int glance_view_id_095 = 2131362562;
  
  public static final int glance_view_id_096 = 2131362563;
  
  public static final int glance_view_id_097 = 2131362564;
  
  public static final int glance_view_id_098 = 2131362565;
  
  public static final int glance_view_id_099 = 2131362566;
  
  /**
   * glance_view_id_100 is 2131362567. Indices have three digits from here on, and because lower
   * indices are padded to three digits as well, names such as _099 and _100 keep numeric order
   * when compared character by character.
   */
  public static final int glance_view_id_100 = 2131362567;
  
  public static final int glance_view_id_101 = 2131362568;
  
  public static final int glance_view_id_102 = 2131362569;
  
  public static final int glance_view_id_103 = 2131362570;
  
  public static final int glance_view_id_104 = 2131362571;
  
  public static final int glance_view_id_105 = 2131362572;
  
  public static final int glance_view_id_106 = 2131362573;
  
  public static final int glance_view_id_107 = 2131362574;
  
  public static final int glance_view_id_108 = 2131362575;
  
  public static final int glance_view_id_109 = 2131362576;
  
  public static final int glance_view_id_110 = 2131362577;
  
  public static final int glance_view_id_111 = 2131362578;
  
  public static final int glance_view_id_112 = 2131362579;
  
  public static final int glance_view_id_113 = 2131362580;
  
  public static final int glance_view_id_114 = 2131362581;
  
  public static final int glance_view_id_115 = 2131362582;
  
  public static final int glance_view_id_116 = 2131362583;
  
  public static final int glance_view_id_117 = 2131362584;
  
  public static final int glance_view_id_118 = 2131362585;
  
  public static final int glance_view_id_119 = 2131362586;
  
  public static final int glance_view_id_120 = 2131362587;
  
  public static final int glance_view_id_121 = 2131362588;
  
  public static final int glance_view_id_122 = 2131362589;
  
  public static final int glance_view_id_123 = 2131362590;
  
  public static final int glance_view_id_124 = 2131362591;
  
  public static final int glance_view_id_125 = 2131362592;
  
  public static final int glance_view_id_126 = 2131362593;
  
  public static final int glance_view_id_127 = 2131362594;
  
  public static final int glance_view_id_128 = 2131362595;
  
  public static final int glance_view_id_129 = 2131362596;
  
  public static final int glance_view_id_130 = 2131362597;
  
  public static final int glance_view_id_131 = 2131362598;
  
  public static final int glance_view_id_132 = 2131362599;
  
  public static final int glance_view_id_133 = 2131362600;
  
  public static final int glance_view_id_134 = 2131362601;
  
  public static final int glance_view_id_135 = 2131362602;
  
  public static final int glance_view_id_136 = 2131362603;
  
  public static final int glance_view_id_137 = 2131362604;
  
  public static final int glance_view_id_138 = 2131362605;
  
  public static final int glance_view_id_139 = 2131362606;
  
  public static final int glance_view_id_140 = 2131362607;
  
  public static final int glance_view_id_141 = 2131362608;
  
  public static final int glance_view_id_142 = 2131362609;
  
  public static final int glance_view_id_143 = 2131362610;
  
  public static final int glance_view_id_144 = 2131362611;
  
  public static final int glance_view_id_145 = 2131362612;
  
  public static final int glance_view_id_146 = 2131362613;
  
  public static final int glance_view_id_147 = 2131362614;
  
  public static final int glance_view_id_148 = 2131362615;
  
  public static final int glance_view_id_149 = 2131362616;
  
  public static final int glance_view_id_150 = 2131362617;
  
  public static final int glance_view_id_151 = 2131362618;
  
  public static final int glance_view_id_152 = 2131362619;
  
  public static final int glance_view_id_153 = 2131362620;
  
  public static final int glance_view_id_154 = 2131362621;
  
  public static final int glance_view_id_155 = 2131362622;
  
  public static final int glance_view_id_156 = 2131362623;
  
  public static final int glance_view_id_157 = 2131362624;
  
  public static final int glance_view_id_158 = 2131362625;
  
  public static final int glance_view_id_159 = 2131362626;
  
  public static final int glance_view_id_160 = 2131362627;
  
  public static final int glance_view_id_161 = 2131362628;
  
  public static final int glance_view_id_162 = 2131362629;
  
  public static final int glance_view_id_163 = 2131362630;
  
  public static final int glance_view_id_164 = 2131362631;
  
  public static final int glance_view_id_165 = 2131362632;
  
  public static final int glance_view_id_166 = 2131362633;
  
  public static final int glance_view_id_167 = 2131362634;
  
  public static final int glance_view_id_168 = 2131362635;
  
  public static final int glance_view_id_169 = 2131362636;
  
  public static final int glance_view_id_170 = 2131362637;
  
  public static final int glance_view_id_171 = 2131362638;
  
  public static final int glance_view_id_172 = 2131362639;
  
  public static final int glance_view_id_173 = 2131362640;
  
  public static final int glance_view_id_174 = 2131362641;
  
  public static final int glance_view_id_175 = 2131362642;
  
  public static final int glance_view_id_176 = 2131362643;
  
  public static final int glance_view_id_177 = 2131362644;
  
  public static final int glance_view_id_178 = 2131362645;
  
  public static final int glance_view_id_179 = 2131362646;
  
  public static final int glance_view_id_180 = 2131362647;
  
  public static final int glance_view_id_181 = 2131362648;
  
  public static final int glance_view_id_182 = 2131362649;
  
  public static final int glance_view_id_183 = 2131362650;
  
  public static final int glance_view_id_184 = 2131362651;
  
  public static final int glance_view_id_185 = 2131362652;
  
  public static final int glance_view_id_186 = 2131362653;
  
  public static final int glance_view_id_187 = 2131362654;
  
  public static final int glance_view_id_188 = 2131362655;
  
  public static final int glance_view_id_189 = 2131362656;
  
  public static final int glance_view_id_190 = 2131362657;
  
  public static final int glance_view_id_191 = 2131362658;
  
  public static final int glance_view_id_192 = 2131362659;
  
  public static final int glance_view_id_193 = 2131362660;
  
  public static final int glance_view_id_194 = 2131362661;
  
  public static final int glance_view_id_195 = 2131362662;
  
  public static final int glance_view_id_196 = 2131362663;
  
  public static final int glance_view_id_197 = 2131362664;
  
  public static final int glance_view_id_198 = 2131362665;
  
  public static final int glance_view_id_199 = 2131362666;
  
  /**
   * A value maps back to its index as value - 2131362467, valid only when the result lies from 0
   * to 499: 2131362667 - 2131362467 = 200, this field, while 2131362466 gives -1 and is
   * glanceViewStub rather than a numbered field.
   */
  public static final int glance_view_id_200 = 2131362667;
  
  public static final int glance_view_id_201 = 2131362668;
  
  public static final int glance_view_id_202 = 2131362669;
  
  public static final int glance_view_id_203 = 2131362670;
  
  public static final int glance_view_id_204 = 2131362671;
  
  public static final int glance_view_id_205 = 2131362672;
  
  public static final int glance_view_id_206 = 2131362673;
  
  public static final int glance_view_id_207 = 2131362674;
  
  public static final int glance_view_id_208 = 2131362675;
  
  public static final int glance_view_id_209 = 2131362676;
  
  public static final int glance_view_id_210 = 2131362677;
  
  public static final int glance_view_id_211 = 2131362678;
  
  public static final int glance_view_id_212 = 2131362679;
  
  public static final int glance_view_id_213 = 2131362680;
  
  public static final int glance_view_id_214 = 2131362681;
  
  public static final int glance_view_id_215 = 2131362682;
  
  public static final int glance_view_id_216 = 2131362683;
  
  public static final int glance_view_id_217 = 2131362684;
  
  public static final int glance_view_id_218 = 2131362685;
  
  public static final int glance_view_id_219 = 2131362686;
  
  public static final int glance_view_id_220 = 2131362687;
  
  public static final int glance_view_id_221 = 2131362688;
  
  public static final int glance_view_id_222 = 2131362689;
  
  public static final int glance_view_id_223 = 2131362690;
  
  public static final int glance_view_id_224 = 2131362691;
  
  public static final int glance_view_id_225 = 2131362692;
  
  public static final int glance_view_id_226 = 2131362693;
  
  public static final int glance_view_id_227 = 2131362694;
  
  public static final int glance_view_id_228 = 2131362695;
  
  public static final int glance_view_id_229 = 2131362696;
  
  public static final int glance_view_id_230 = 2131362697;
  
  public static final int glance_view_id_231 = 2131362698;
  
  public static final int glance_view_id_232 = 2131362699;
  
  public static final int glance_view_id_233 = 2131362700;
  
  public static final int glance_view_id_234 = 2131362701;
  
  public static final int glance_view_id_235 = 2131362702;
  
  public static final int glance_view_id_236 = 2131362703;
  
  public static final int glance_view_id_237 = 2131362704;
  
  public static final int glance_view_id_238 = 2131362705;
  
  public static final int glance_view_id_239 = 2131362706;
  
  public static final int glance_view_id_240 = 2131362707;
  
  public static final int glance_view_id_241 = 2131362708;
  
  public static final int glance_view_id_242 = 2131362709;
  
  public static final int glance_view_id_243 = 2131362710;
  
  public static final int glance_view_id_244 = 2131362711;
  
  public static final int glance_view_id_245 = 2131362712;
  
  public static final int glance_view_id_246 = 2131362713;
  
  public static final int glance_view_id_247 = 2131362714;
  
  public static final int glance_view_id_248 = 2131362715;
  
  public static final int glance_view_id_249 = 2131362716;
  
  /**
   * glance_view_id_250, at 2131362717, sits near the middle: 250 numbered fields lie below it and
   * 249 above, since the highest index is 499.
   */
  public static final int glance_view_id_250 = 2131362717;
  
  public static final int glance_view_id_251 = 2131362718;
  
  public static final int glance_view_id_252 = 2131362719;
  
  public static final int glance_view_id_253 = 2131362720;
  
  public static final int glance_view_id_254 = 2131362721;
  
  public static final int glance_view_id_255 = 2131362722;
  
  public static final int glance_view_id_256 = 2131362723;
  
  public static final int glance_view_id_257 = 2131362724;
  
  public static final int glance_view_id_258 = 2131362725;
  
  public static final int glance_view_id_259 = 2131362726;
  
  public static final int glance_view_id_260 = 2131362727;
  
  public static final int glance_view_id_261 = 2131362728;
  
  public static final int glance_view_id_262 = 2131362729;
  
  public static final int glance_view_id_263 = 2131362730;
  
  public static final int glance_view_id_264 = 2131362731;
  
  public static final int glance_view_id_265 = 2131362732;
  
  public static final int glance_view_id_266 = 2131362733;
  
  public static final int glance_view_id_267 = 2131362734;
  
  public static final int glance_view_id_268 = 2131362735;
  
  public static final int glance_view_id_269 = 2131362736;
  
  public static final int glance_view_id_270 = 2131362737;
  
  public static final int glance_view_id_271 = 2131362738;
  
  public static final int glance_view_id_272 = 2131362739;
  
  public static final int glance_view_id_273 = 2131362740;
  
  public static final int glance_view_id_274 = 2131362741;
  
  public static final int glance_view_id_275 = 2131362742;
  
  public static final int glance_view_id_276 = 2131362743;
  
  public static final int glance_view_id_277 = 2131362744;
  
  public static final int glance_view_id_278 = 2131362745;
  
  public static final int glance_view_id_279 = 2131362746;
  
  public static final int glance_view_id_280 = 2131362747;
  
  public static final int glance_view_id_281 = 2131362748;
  
  public static final int glance_view_id_282 = 2131362749;
  
  public static final int glance_view_id_283 = 2131362750;
  
  public static final int glance_view_id_284 = 2131362751;
  
  public static final int glance_view_id_285 = 2131362752;
  
  public static final int glance_view_id_286 = 2131362753;
  
  public static final int glance_view_id_287 = 2131362754;
  
  public static final int glance_view_id_288 = 2131362755;
  
  public static final int glance_view_id_289 = 2131362756;
  
  public static final int glance_view_id_290 = 2131362757;
  
  public static final int glance_view_id_291 = 2131362758;
  
  public static final int glance_view_id_292 = 2131362759;
  
  public static final int glance_view_id_293 = 2131362760;
  
  public static final int glance_view_id_294 = 2131362761;
  
  public static final int glance_view_id_295 = 2131362762;
  
  public static final int glance_view_id_296 = 2131362763;
  
  public static final int glance_view_id_297 = 2131362764;
  
  public static final int glance_view_id_298 = 2131362765;
  
  public static final int glance_view_id_299 = 2131362766;
  
  /**
   * glance_view_id_300 is 2131362767. Inserting a new numbered field inside this run would mean
   * renumbering every later index and value to keep value - 2131362467 equal to the index, and
   * callers that inlined the old numbers keep them until they are recompiled.
   */
  public static final int glance_view_id_300 = 2131362767;
  
  public static final int glance_view_id_301 = 2131362768;
  
  public static final int glance_view_id_302 = 2131362769;
  
  public static final int glance_view_id_303 = 2131362770;
  
  public static final int glance_view_id_304 = 2131362771;
  
  public static final int glance_view_id_305 = 2131362772;
  
  public static final int glance_view_id_306 = 2131362773;
  
  public static final int glance_view_id_307 = 2131362774;
  
  public static final int glance_view_id_308 = 2131362775;
  
  public static final int glance_view_id_309 = 2131362776;
  
  public static final int glance_view_id_310 = 2131362777;
  
  public static final int glance_view_id_311 = 2131362778;
  
  public static final int glance_view_id_312 = 2131362779;
  
  public static final int glance_view_id_313 = 2131362780;
  
  public static final int glance_view_id_314 = 2131362781;
  
  public static final int glance_view_id_315 = 2131362782;
  
  public static final int glance_view_id_316 = 2131362783;
  
  public static final int glance_view_id_317 = 2131362784;
  
  public static final int glance_view_id_318 = 2131362785;
  
  public static final int glance_view_id_319 = 2131362786;
  
  public static final int glance_view_id_320 = 2131362787;
  
  public static final int glance_view_id_321 = 2131362788;
  
  public static final int glance_view_id_322 = 2131362789;
  
  public static final int glance_view_id_323 = 2131362790;
  
  public static final int glance_view_id_324 = 2131362791;
  
  public static final int glance_view_id_325 = 2131362792;
  
  public static final int glance_view_id_326 = 2131362793;
  
  public static final int glance_view_id_327 = 2131362794;
  
  public static final int glance_view_id_328 = 2131362795;
  
  public static final int glance_view_id_329 = 2131362796;
  
  public static final int glance_view_id_330 = 2131362797;
  
  public static final int glance_view_id_331 = 2131362798;
  
  public static final int glance_view_id_332 = 2131362799;
  
  public static final int glance_view_id_333 = 2131362800;
  
  public static final int glance_view_id_334 = 2131362801;
  
  public static final int glance_view_id_335 = 2131362802;
  
  public static final int glance_view_id_336 = 2131362803;
  
  public static final int glance_view_id_337 = 2131362804;
  
  public static final int glance_view_id_338 = 2131362805;
  
  public static final int glance_view_id_339 = 2131362806;
  
  public static final int glance_view_id_340 = 2131362807;
  
  public static final int glance_view_id_341 = 2131362808;
  
  public static final int glance_view_id_342 = 2131362809;
  
  public static final int glance_view_id_343 = 2131362810;
  
  public static final int glance_view_id_344 = 2131362811;
  
  public static final int glance_view_id_345 = 2131362812;
  
  public static final int glance_view_id_346 = 2131362813;
  
  public static final int glance_view_id_347 = 2131362814;
  
  public static final int glance_view_id_348 = 2131362815;
  
  public static final int glance_view_id_349 = 2131362816;
  
  public static final int glance_view_id_350 = 2131362817;
  
  public static final int glance_view_id_351 = 2131362818;
  
  public static final int glance_view_id_352 = 2131362819;
  
  public static final int glance_view_id_353 = 2131362820;
  
  public static final int glance_view_id_354 = 2131362821;
  
  public static final int glance_view_id_355 = 2131362822;
  
  public static final int glance_view_id_356 = 2131362823;
  
  public static final int glance_view_id_357 = 2131362824;
  
  public static final int glance_view_id_358 = 2131362825;
  
  public static final int glance_view_id_359 = 2131362826;
  
  public static final int glance_view_id_360 = 2131362827;
  
  public static final int glance_view_id_361 = 2131362828;
  
  public static final int glance_view_id_362 = 2131362829;
  
  public static final int glance_view_id_363 = 2131362830;
  
  public static final int glance_view_id_364 = 2131362831;
  
  public static final int glance_view_id_365 = 2131362832;
  
  public static final int glance_view_id_366 = 2131362833;
  
  public static final int glance_view_id_367 = 2131362834;
  
  public static final int glance_view_id_368 = 2131362835;
  
  public static final int glance_view_id_369 = 2131362836;
  
  public static final int glance_view_id_370 = 2131362837;
  
  public static final int glance_view_id_371 = 2131362838;
  
  public static final int glance_view_id_372 = 2131362839;
  
  public static final int glance_view_id_373 = 2131362840;
  
  public static final int glance_view_id_374 = 2131362841;
  
  public static final int glance_view_id_375 = 2131362842;
  
  public static final int glance_view_id_376 = 2131362843;
  
  public static final int glance_view_id_377 = 2131362844;
  
  public static final int glance_view_id_378 = 2131362845;
  
  public static final int glance_view_id_379 = 2131362846;
  
  public static final int glance_view_id_380 = 2131362847;
  
  public static final int glance_view_id_381 = 2131362848;
  
  public static final int glance_view_id_382 = 2131362849;
  
  public static final int glance_view_id_383 = 2131362850;
  
  public static final int glance_view_id_384 = 2131362851;
  
  public static final int glance_view_id_385 = 2131362852;
  
  public static final int glance_view_id_386 = 2131362853;
  
  public static final int glance_view_id_387 = 2131362854;
  
  public static final int glance_view_id_388 = 2131362855;
  
  public static final int glance_view_id_389 = 2131362856;
  
  public static final int glance_view_id_390 = 2131362857;
  
  public static final int glance_view_id_391 = 2131362858;
  
  public static final int glance_view_id_392 = 2131362859;
  
  public static final int glance_view_id_393 = 2131362860;
  
  public static final int glance_view_id_394 = 2131362861;
  
  public static final int glance_view_id_395 = 2131362862;
  
  public static final int glance_view_id_396 = 2131362863;
  
  public static final int glance_view_id_397 = 2131362864;
  
  public static final int glance_view_id_398 = 2131362865;
  
  public static final int glance_view_id_399 = 2131362866;
  
  /**
   * glance_view_id_400 is 2131362867, which is glance_view_id_000 + 400. The run is dense, so no
   * two indices share a value, and no value inside the range lacks a name.
   */
  public static final int glance_view_id_400 = 2131362867;
  
  public static final int glance_view_id_401 = 2131362868;
  
  public static final int glance_view_id_402 = 2131362869;
  
  public static final int glance_view_id_403 = 2131362870;
  
  public static final int glance_view_id_404 = 2131362871;
  
  public static final int glance_view_id_405 = 2131362872;
  
  public static final int glance_view_id_406 = 2131362873;
  
  public static final int glance_view_id_407 = 2131362874;
  
  public static final int glance_view_id_408 = 2131362875;
  
  public static final int glance_view_id_409 = 2131362876;
  
  public static final int glance_view_id_410 = 2131362877;
  
  public static final int glance_view_id_411 = 2131362878;
  
  public static final int glance_view_id_412 = 2131362879;
  
  public static final int glance_view_id_413 = 2131362880;
  
  public static final int glance_view_id_414 = 2131362881;
  
  public static final int glance_view_id_415 = 2131362882;
  
  public static final int glance_view_id_416 = 2131362883;
  
  public static final int glance_view_id_417 = 2131362884;
  
  public static final int glance_view_id_418 = 2131362885;
  
  public static final int glance_view_id_419 = 2131362886;
  
  public static final int glance_view_id_420 = 2131362887;
  
  public static final int glance_view_id_421 = 2131362888;
  
  public static final int glance_view_id_422 = 2131362889;
  
  public static final int glance_view_id_423 = 2131362890;
  
  public static final int glance_view_id_424 = 2131362891;
  
  public static final int glance_view_id_425 = 2131362892;
  
  public static final int glance_view_id_426 = 2131362893;
  
  public static final int glance_view_id_427 = 2131362894;
  
  public static final int glance_view_id_428 = 2131362895;
  
  public static final int glance_view_id_429 = 2131362896;
  
  public static final int glance_view_id_430 = 2131362897;
  
  public static final int glance_view_id_431 = 2131362898;
  
  public static final int glance_view_id_432 = 2131362899;
  
  public static final int glance_view_id_433 = 2131362900;
  
  public static final int glance_view_id_434 = 2131362901;
  
  public static final int glance_view_id_435 = 2131362902;
  
  public static final int glance_view_id_436 = 2131362903;
  
  public static final int glance_view_id_437 = 2131362904;
  
  public static final int glance_view_id_438 = 2131362905;
  
  public static final int glance_view_id_439 = 2131362906;
  
  public static final int glance_view_id_440 = 2131362907;
  
  public static final int glance_view_id_441 = 2131362908;
  
  public static final int glance_view_id_442 = 2131362909;
  
  public static final int glance_view_id_443 = 2131362910;
  
  public static final int glance_view_id_444 = 2131362911;
  
  public static final int glance_view_id_445 = 2131362912;
  
  public static final int glance_view_id_446 = 2131362913;
  
  public static final int glance_view_id_447 = 2131362914;
  
  public static final int glance_view_id_448 = 2131362915;
  
  public static final int glance_view_id_449 = 2131362916;
  
  public static final int glance_view_id_450 = 2131362917;
  
  public static final int glance_view_id_451 = 2131362918;
  
  public static final int glance_view_id_452 = 2131362919;
  
  public static final int glance_view_id_453 = 2131362920;
  
  public static final int glance_view_id_454 = 2131362921;
  
  public static final int glance_view_id_455 = 2131362922;
  
  public static final int glance_view_id_456 = 2131362923;
  
  public static final int glance_view_id_457 = 2131362924;
  
  public static final int glance_view_id_458 = 2131362925;
  
  public static final int glance_view_id_459 = 2131362926;
  
  public static final int glance_view_id_460 = 2131362927;
  
  public static final int glance_view_id_461 = 2131362928;
  
  public static final int glance_view_id_462 = 2131362929;
  
  public static final int glance_view_id_463 = 2131362930;
  
  public static final int glance_view_id_464 = 2131362931;
  
  public static final int glance_view_id_465 = 2131362932;
  
  public static final int glance_view_id_466 = 2131362933;
  
  public static final int glance_view_id_467 = 2131362934;
  
  public static final int glance_view_id_468 = 2131362935;
  
  public static final int glance_view_id_469 = 2131362936;
  
  public static final int glance_view_id_470 = 2131362937;
  
  public static final int glance_view_id_471 = 2131362938;
  
  public static final int glance_view_id_472 = 2131362939;
  
  public static final int glance_view_id_473 = 2131362940;
  
  public static final int glance_view_id_474 = 2131362941;
  
  public static final int glance_view_id_475 = 2131362942;
  
  public static final int glance_view_id_476 = 2131362943;
  
  public static final int glance_view_id_477 = 2131362944;
  
  public static final int glance_view_id_478 = 2131362945;
  
  public static final int glance_view_id_479 = 2131362946;
  
  public static final int glance_view_id_480 = 2131362947;
  
  public static final int glance_view_id_481 = 2131362948;
  
  public static final int glance_view_id_482 = 2131362949;
  
  public static final int glance_view_id_483 = 2131362950;
  
  public static final int glance_view_id_484 = 2131362951;
  
  public static final int glance_view_id_485 = 2131362952;
  
  public static final int glance_view_id_486 = 2131362953;
  
  public static final int glance_view_id_487 = 2131362954;
  
  public static final int glance_view_id_488 = 2131362955;
  
  public static final int glance_view_id_489 = 2131362956;
  
  public static final int glance_view_id_490 = 2131362957;
  
  public static final int glance_view_id_491 = 2131362958;
  
  public static final int glance_view_id_492 = 2131362959;
  
  public static final int glance_view_id_493 = 2131362960;
  
  public static final int glance_view_id_494 = 2131362961;
  
  public static final int glance_view_id_495 = 2131362962;
  
  public static final int glance_view_id_496 = 2131362963;
  
  public static final int glance_view_id_497 = 2131362964;
  
  public static final int glance_view_id_498 = 2131362965;
  
  /**
   * glance_view_id_499 is 2131362467 + 499 = 2131362966 and ends the run; the last index is 499
   * because counting starts at 000, and no field holds 2131362967, so an index of 500 computed by
   * offset names nothing here.
   */
  public static final int glance_view_id_499 = 2131362966;
  
  /**
   * off is 342 above glance_view_id_499, so it starts a new group, and on follows it at off + 1 =
   * 2131363309; unlike checked and unchecked, this pair differs by a single increment.
   */
  public static final int off = 2131363308;
  
  public static final int on = 2131363309;
  
  /**
   * radioIcon is 123 above on, and radioText follows at radioIcon + 1 = 2131363433, the same
   * icon-then-text adjacency as checkBoxIcon and checkBoxText, though no plain radio field comes
   * before this pair.
   */
  public static final int radioIcon = 2131363432;
  
  public static final int radioText = 2131363433;
  
  /**
   * relativeLayout stands alone at 2131363482, 49 above radioText and 36 below rootStubId.
   */
  public static final int relativeLayout = 2131363482;
  
  /**
   * rootStubId comes before rootView because S sorts before V, so here the stub holds the lower
   * value and rootView is rootStubId + 1 = 2131363519, the reverse of the glanceView and sizeView
   * pairs.
   */
  public static final int rootStubId = 2131363518;
  
  public static final int rootView = 2131363519;
  
  /**
   * sizeView takes the lower value of its pair because its name is a prefix of sizeViewStub, and
   * in character-by-character order a prefix sorts first.
   */
  public static final int sizeView = 2131363789;
  
  public static final int sizeViewStub = 2131363790;
  
  /**
   * switchText, switchThumb and switchTrack hold three consecutive values, 2131363913 to
   * 2131363915, ordered by the character after switchT (e, h, r); no value is free between them,
   * so adding a name there means renumbering.
   */
  public static final int switchText = 2131363913;
  
  public static final int switchThumb = 2131363914;
  
  public static final int switchTrack = 2131363915;
  
  /**
   * unchecked is the last and largest value, 166 above switchTrack, and 16119566 below
   * Integer.MAX_VALUE (2147483647), so adding any offset used in this class to a value here cannot
   * overflow an int.
   */
  public static final int unchecked = 2131364081;
}
