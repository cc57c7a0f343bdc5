/*
 * Stand-in for the host framework's titled border frame.
 */
package com.dassault_systemes.catjdialog;

public class CATWebPartFrame extends CATFrame
{
}
