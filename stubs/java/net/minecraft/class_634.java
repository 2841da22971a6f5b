// Stand-in for Minecraft's client play connection handler (class_634): nothing but a handle handed to
// the disconnect listeners, since no connection exists here.
package net.minecraft;

public class class_634 {
}
