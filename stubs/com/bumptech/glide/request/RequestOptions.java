/*
 * Stand-in for Glide's RequestOptions: the options a request takes over through apply(). The app
 * only ever passes a fresh RequestOptions, which sets nothing.
 */
package com.bumptech.glide.request;

public class RequestOptions {
}
