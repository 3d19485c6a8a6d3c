/*
 * Supplies the fixed data that the jlk LicenseMatrix interface asks for, under the application
 * name "ArrayNorm": a table of 32 integers, 32 permutation strings, a checksum and a roll value.
 * Every value is a constant in a static final field, and each getter hands one of them back. The
 * class therefore keeps no per-instance state, and its getters can be called in any order and on
 * any instance with the same results.
 */
package at.ixdavan.genome.arraynormgui.license;

import jlk.LicenseMatrix;

public class MatrixArrayNorm implements LicenseMatrix{

	/**
	 * Identifies the application this matrix belongs to; getApplicationName returns it unchanged.
	 */
	private static final String APPLICATION_NAME = "ArrayNorm";
	
	//hex array for hex-numbers
	private static final int[] HEX_ARRAY = new int[]{
		30, 0, 22, 2, 13, 19, 26, 6, 27, 29, 24, 20, 21, 17, 18, 15,
		11, 4, 31, 25, 12, 10, 9, 8, 1, 16, 14, 5, 7, 28, 3, 23
	};
	
	//permutation array for license-number-creation
	private static final String[] PERM_ARRAY = new String[]{
		"o9ZwRYMkFGg$J&BCV|etf3@[SrU}27zAvm0j1bDnQpI{laPhsc4!LOK5WXuH8i]d",
		"[QxIy4{sc5jdCF7]HnhO&g}vLiot3!|b%2E^kPTDmAzfVZpK$9u0@la8JUBSXwrY",
		"BS2]#|KXnOyIijwYM9TvetWxCa1gku$%Q}Z{FJAp&m^UHGEzhDRs@cL!P458qrld",
		"8vUobjn!qpM4T3NS{c$wuryQtRD|kWiG%fdP@Cl0z9HLEB}OaxgYA2e17mJ#IXZ[",
		"#!6ZWbaCNoc7G]DQU2yhO|[1YB5mV&X4RH^uE803jLTKAf@PMinlvgrd9%SpI$te",
		"O5Dk@34GMtf60szAcIu{[xPgReZh}F9nTb!aQK]v^yw%i&JmYlrSN2Vj$HBpCLWE",
		"vD#IN^Mmns!gjx5eT6&o{F8Ca7|HEwYbczZ@VhOfLU]pqkiBr9lAWP%Q14Ru}t0d",
		"enzvS[r8tZ@F&YI9G%5MNd^wKEa!VQ2OH3jlbugpDm}hLk6{UB#XoT7Rx|Wy]CPJ",
		"[$K0bo@ejuCiDp]fx|gSrP8EJWdNm!sy{#OA&1LIBGTY3nzl9M6wqhHUQkF%R}52",
		"e8fNxP2uC7|SH!$sKyV]Qd[gBqWk4^h#npa1zb@TF{6cAi}L&jZEOwMIX%DUvR5J",
		"CafM|jysU]8V#^iJhRg0QDYZ2$1Sv9or{%EeLOFc64KzwlqTduHG}p[3xINmnb@t",
		"Z9yTIJW&O8a^i@5X!PNMqowexFh2nuQ]V%z}#R6j3YGlCHfv|4DErUA[p7gbktd{",
		"itQFku1^GXL0vV%Uc@bZm$|}sa2e4&orf[pSW7Mq!]Phw9RACd6xlTz{yB8OJngN",
		"vsK2RTJD3xyY5k6brHW[jFeE8h@%AcVaIfit1BCmMSQg9Gl|0u4pXnz&ZwdU7N]P",
		"%eTvp[wF2uE@^X#mIdrt{qHs&SO8Yh}7i|zCRWbJagjxl3M!1oZLn9KNA$Q]fBcU",
		"@XWm3pV2d1M7aZus09{hLjyDz!GQFY$i8eJ]5c6I#B4HA|btq%RgOwSkEofnCv&^",
		"hUw2%{1&7a[sJT9BFLdeoQPmnAri8D04SOZzjvpRlgV^tq3$@fIbk]NMC6Kxu|YH",
		"DIm7HY%WZBU5Ge!R31wn2^MkagodvutsF@#EcOli0[zTLS6fqjhxr{]|yJ9PVA$8",
		"3JiSsjb@tHaPYc8d!N5%U^B#IXOF2Ay]&17kDn[0umZxw9|gLpoETfhGl{Vev$rz",
		"PdiSqF$JZo845nsAL9#E&B}xjRXmCzTb!hcl^6gDwHp3Vy@]WvKGI|fY0[rtQeNu",
		"u0iaYUF|qTIVG5LEQ4x^&hPwmyM6H@8}vkDWnoKfj7[B#sZSO%C2dR319Ncb{Arp",
		"Sn9mu6RLEy[i7q]br!1f$PhBVQGZXUzHN8|#OpY{A@o0tI3KCagde5sJkjM4c%xD",
		"]9sp&[c4E3w6{KvJGx!g1aC8De0Zl^LWVA$|bdytnoQRk5iOYUfX@%mrM7SzqB}2",
		"ebxP]n!f1H0vILKokwGMiltmzyRh7C[YSUXs4Od2aJj&|T6#ZQE^3VFqr}NBD%$p",
		"iaVkCbD4Htg]NsBjFPq768I1MoT#eRlu@nfQL09mYv5w}^Ad[chXSpxOZ{z%E3r$",
		"8P04|R!^C@opqFmg7%}dzsI{j]1f5LyTaVZ2O$HAeuD#vrUKBwic&l[Q9J3bES6n",
		"pgo]D8Xm$SAyhFIKNw!j3Ji[cx@QdU#Vv{&4^LnrHPOB%zR}t9ClT|s5fq6kbEG7",
		"VFo|ntLA@CBp91^}0XHisj8d&hNOUIQYbSMe6ZEJ#Rr4PxTwmGz%g7l532W][!cf",
		"jFP^OixBM7pS5rdowebH$46EsnG}gL0afz&D{W%QAZ2CTR#|qh98IUtJ@lvuK3cN",
		"E9BD&GMCtnuv8wF]0gNLa}!hj{24oIT^7A@ZXYx$JbylVpi615WSRfdk%sHUmzOr",
		"al3{wZ$EM7q@KQ0sotrCuy&ISbkfG%zpec]J!Txjd9B}YhN[2iA|DOmP^68X5VFL",
		"UXvp6a7QF$&9EG|DoO84m1{dekn@IK}tSVBzHxsf5N2jA%u]3CTwbWlLY[!RyP#0",
	};
	
	/**
	 * This is a literal, not a value computed from PERM_ARRAY, so editing any of the permutation
	 * strings leaves this number as it is unless it is changed by hand as well.
	 */
	private static final int PERM_ARRAY_CHECKSUM = 174477;
	/**
	 * This value is only exposed through getRollPermArray; nothing in this class applies it to
	 * PERM_ARRAY.
	 */
	private static final int ROLL_PERM_ARRAY = 24;
	
	
	/**
	 * Returns the name of the application.
	 * @return the name of the application (e.g. "ArrayNorm").
	 */
	public String getApplicationName()
	{
		return APPLICATION_NAME;
	}
	
	
	/**
	 * The hex-array of this license matrix
	 * @return an int[]-array with all the hex-numbers
	 */
	public int[] getHexArray()
	{
		// Returns the static array itself rather than a copy, so an element written by any caller
		// is seen by every later call, on every instance.
		return HEX_ARRAY;
	}
	
	
	/**
	 * @return a String-array, each String containing the characters
	 * that are used for permutation
	 */
	public String[] getPermArray()
	{
		// The returned array is shared in the same way as in getHexArray; only its String elements
		// are immutable.
		return PERM_ARRAY;
	}
	
	
	/**
	 * @return the checksum of the permutation-array
	 */
	public int getPermArrayChecksum()
	{
		return PERM_ARRAY_CHECKSUM;
	}
	
	
	/**
	 * @return the perm-roll-value
	 */
	public int getRollPermArray()
	{
		return ROLL_PERM_ARRAY;
	}


}
