package com.windmill.sdk.reward;

/**
 * Stand-in for the WindMill ad SDK (not served): the reward that a watched video earns.
 */
public class WMRewardInfo {
}
