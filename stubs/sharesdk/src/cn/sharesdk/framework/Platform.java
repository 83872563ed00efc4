// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): the share target a callback reports on.
package cn.sharesdk.framework;

public class Platform {
}
