// Stand-in for Minecraft's creative tab (class_1761): only named as the type of the tab keys in class_7706.
package net.minecraft;

public class class_1761 {
    // The mod only reaches tabs through their keys (class_7706) and Fabric's entry events.
}
