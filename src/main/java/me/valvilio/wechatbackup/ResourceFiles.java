/*
 * Holds an empty package-private class with no fields or methods.
 */
package me.valvilio.wechatbackup;

class ResourceFiles {
}
