/*
 * Stand-in for the host framework's label: a title only.
 */
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog
{
}
