/**
 * The control panel under the drawing, with its background behind the controls.
 */
class Panel_przyc extends Panel_moj
{
}
