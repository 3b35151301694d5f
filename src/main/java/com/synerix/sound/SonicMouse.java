package com.synerix.sound;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.SystemTray;
import java.awt.TrayIcon;

/**
 * The sonic mouse: plays the sonic event under the mouse (see SonicEventThread),
 * while a tray icon shows a ring at the mouse position.
 * 
 */
public class SonicMouse {
	
	private static final MouseIconFactory iconFactory = new MouseIconFactory();
	
	private static TrayIcon trayIcon;
	
	
	public static void main(String[] args) throws AWTException {
		
		SystemTray tray = SystemTray.getSystemTray();
		Dimension size = tray.getTrayIconSize();
		
		// The first ring sits at the screen centre, drawn at the size the tray asks for.
		trayIcon = new TrayIcon(iconFactory.getImage(0.5, 0.5, size.width, size.height));
		tray.add(trayIcon);
		
		// Start the thread only after trayIcon is set: changeTrayIcon dereferences it and would
		// fail on null.
		SonicEventThread.startThread();
	}
	
	
	/**
	 * Shows the ring centred at (x,y), given as fractions of the screen.
	 * 
	 */
	static void changeTrayIcon(double x, double y){
		
		// Reuses the icon's current size, so every image matches the first one.
		Dimension size = trayIcon.getSize();
		trayIcon.setImage(iconFactory.getImage(x, y, size.width, size.height));
	}
}
