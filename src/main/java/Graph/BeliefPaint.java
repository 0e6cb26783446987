/*
 * Colours agents for display by their belief relative to phi: blue when the belief infers phi, red
 * when it infers phi's negation, light gray otherwise; picked agents get a darker shade.
 */
package Graph;

import edu.uci.ics.jung.visualization.picking.PickedState;

import java.awt.Color;
import java.awt.Paint;

import org.apache.commons.collections15.Transformer;

public class BeliefPaint  implements Transformer<AgentNode,Paint>{
	private Belief phi;
	private PickedState<AgentNode> picked;

	public Paint transform(AgentNode ag)
	{
		Belief b = ag.getBelief();
		// Checked first, so a contradictory belief, which infers both phi and its negation, is
		// painted blue.
		if(b.infers(phi))
		{
			if(picked.isPicked(ag))
				return Color.blue.darker().darker();
			else
				return Color.BLUE.brighter().brighter();
		}
		else if (b.infers(phi.getNegation()))
		{
			if(picked.isPicked(ag))
				return Color.RED.darker();
			else
				return Color.RED.brighter().brighter().brighter().brighter().brighter().brighter();
		}
		else
		{
			if(picked.isPicked(ag))
				return Color.LIGHT_GRAY.darker();
			else
				return Color.LIGHT_GRAY;
		}
	}
	public BeliefPaint(Belief phi, PickedState<AgentNode> picked)
	{
		this.phi = phi;
		this.picked = picked;
	}
}
