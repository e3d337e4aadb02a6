// Stand-in for Broccoli (me.samlss.broccoli, not served by any reachable registry): the app only
// creates one, so the stand-in has its constructor and no members.
package me.samlss.broccoli;

public class Broccoli {
}
