/*
 * Maps each bindable property name to an int id that data-binding code passes to
 * notifyPropertyChanged, setVariable and field-change checks. Ids run consecutively from 0 to 58
 * in alphabetical order of name, with _all first. Every field is a compile-time constant, so
 * classes that read one get the number inlined when they are compiled.
 */
package com.github.kr328.clash.core;

public class BR {
  /**
   * Id 0 stands for every property at once; the binding classes in this document treat a change
   * with this id as a change to the whole observed object.
   */
  public static final int _all = 0;
  
  /**
   * Inserting a name shifts the id of each name after it alphabetically, so all code compiled
   * against the old numbers must be rebuilt with the new ones.
   */
  public static final int account_ProgressValue = 1;
  
  public static final int account_blance = 2;
  
  public static final int account_email = 3;
  
  public static final int account_planname = 4;
  
  public static final int account_plantime = 5;
  
  public static final int account_planuseinfo = 6;
  
  public static final int account_yongjin = 7;
  
  public static final int app = 8;
  
  public static final int appInfo = 9;
  
  public static final int clashRunning = 10;
  
  public static final int clicked = 11;
  
  public static final int colorClashStarted = 12;
  
  public static final int colorClashStopped = 13;
  
  public static final int configorder_plan_fee_amount = 14;
  
  public static final int configorder_planamount = 15;
  
  public static final int configorder_planname = 16;
  
  public static final int configorder_planname2 = 17;
  
  public static final int configorder_plantransfer = 18;
  
  public static final int configorder_plantype = 19;
  
  public static final int configorder_plantype2 = 20;
  
  public static final int configorder_timer = 21;
  
  public static final int configorder_tradeno = 22;
  
  public static final int configurationEditable = 23;
  
  public static final int currentInBase = 24;
  
  public static final int currentInBaseDir = 25;
  
  public static final int currentTime = 26;
  
  public static final int downloadseed = 27;
  
  public static final int file = 28;
  
  public static final int forwarded = 29;
  
  public static final int hasProviders = 30;
  
  public static final int insets = 31;
  
  public static final int invite_bili = 32;
  
  public static final int invite_querenzhong = 33;
  
  public static final int invite_zhucenum = 34;
  
  public static final int invite_zhucenumleiji = 35;
  
  public static final int master = 36;
  
  public static final int menu = 37;
  
  public static final int message = 38;
  
  public static final int mode = 39;
  
  public static final int more = 40;
  
  public static final int open = 41;
  
  public static final int processing = 42;
  
  public static final int profile = 43;
  
  public static final int profileName = 44;
  
  public static final int provider = 45;
  
  public static final int selected = 46;
  
  public static final int selectmodeName = 47;
  
  public static final int selectnodeName = 48;
  
  public static final int self = 49;
  
  public static final int state = 50;
  
  public static final int streaming = 51;
  
  public static final int surface = 52;
  
  public static final int update = 53;
  
  public static final int updatedAt = 54;
  
  public static final int updating = 55;
  
  public static final int uploadedseed = 56;
  
  public static final int value = 57;
  
  /**
   * Highest id, 58; with _all there are 59 ids in all.
   */
  public static final int versionName = 58;
}
