/*
 * Gives each event sent through AppController's ValueObserver its own int. The values run from 1
 * to 29 with no gaps or repeats, so an observer can tell events apart by the last value set.
 */
package com.evrera.common;

/**
 * The values passed through AppController's observer; each must stay distinct, because observers
 * compare the last value set with these.
 */
public class ObserverID {

    /**
     * None of these is 0, which is what ValueObserver.getValue returns before any setValue, so a
     * fresh observer matches no event.
     */
    public static final int nNotificationCir = 1;
    /**
     * Each value whose name ends in Reset or Reaset is one more than the value before it, e.g.
     * nNotificationCir is 1 and nNotificationCirReaset is 2.
     */
    public static final int nNotificationCirReaset = 2;
    public static final int nNotificationHome = 3;
    public static final int nNotificationHomeReset = 4;
    public static final int nNotificationPericularResult = 5;
    public static final int nNotificationLeave = 6;
    public static final int nNotificationLeaveReset = 7;
    public static final int getnNotificationTeLeave = 8;
    public static final int nNotificationTeLeaveReset = 9;
    public static final int nNotificationRemark = 10;
    public static final int nNotificationRemarkReset = 11;
    public static final int nNotificationResult = 12;
    public static final int nNotificationResultReset = 13;
    public static final int nNotificationAttendence = 14;
    public static final int nNotificationAttendenceReset = 15;
    public static final int nNotificationResource = 16;
    public static final int nNotificationResourceReaset = 17;
    public static final int nNotificationChat = 18;
    public static final int nNotificationChatReset = 19;
    public static final int nNotificationStFees = 20;
    public static final int nNotificationStFeesReset = 21;
    public static final int nNotificationCalander = 22;
    public static final int nNotificationCalanderReset = 23;
    public static final int nNotificationPoll = 24;
    public static final int nNotificationPollReset = 25;
    public static final int nNotificationStUpdateProfile = 26;
    public static final int nNotificationTeUpdateProfile = 27;
    public static final int Leaverefeshadpter = 28;
    /**
     * A new value should take 30, the next unused number, to keep every value distinct.
     */
    public static final int nAddVideoPlayerList = 29;
}
