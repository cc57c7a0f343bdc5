/*
 * Stand-in for the host framework's notification, the base of those that a hookup sends.
 */
package com.dassault_systemes.catjdialog;

public class CATNotification
{
}
