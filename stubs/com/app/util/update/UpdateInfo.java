/*
 * Stand-in for the update library's apk downloader.
 */
package com.app.util.update;

public class UpdateInfo {
}
