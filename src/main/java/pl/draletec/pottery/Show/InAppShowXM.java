/*
 * Adds no members, so every call goes to InAppBase's code.
 */
package pl.draletec.pottery.Show;

import pl.draletec.pottery.InApp.InAppBase;

public class InAppShowXM extends InAppBase
{
}
