/*
 * Integer ids for the bindable names used in this module, numbered from 0 in alphabetical order of
 * name. DataBinderMapperImpl's InnerBrLookup maps the same numbers back to these names.
 */
package com.bratetra.login;

public class BR {
  /**
   * 0 is the id change handlers test as BR._all, meaning that the whole object changed.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int adapter1 = 2;

  public static final int adapter2 = 3;

  public static final int arrowVisible = 4;

  public static final int canSelected = 5;

  public static final int data = 6;

  public static final int desc = 7;

  public static final int descHint = 8;

  public static final int descPic = 9;

  public static final int friend = 10;

  public static final int group = 11;

  public static final int inputType = 12;

  public static final int item = 13;

  public static final int member = 14;

  public static final int msg = 15;

  public static final int name = 16;

  public static final int need = 17;

  public static final int picWH = 18;

  public static final int vbBadgeNum = 19;

  public static final int vbDrawableTop = 20;

  public static final int vbText = 21;

  public static final int vm = 22;

  public static final int vmApp = 23;
}
