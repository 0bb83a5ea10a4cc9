package com.cynevel.sdk.plugin.user;

/**
 * Role and server data that the game submits to the channel.
 */
public class UserExtraData {
}
