package com.zaldator.m18mobile;

/**
 *	A node whose parent must also be a block node.
 */
public abstract class BlockNode extends Component
{
	@Override
	public void setParent(Component parent)
	{
		// A null parent is also rejected, since instanceof fails on null.
		if(!(parent instanceof BlockNode))
		{
			throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
		}

		super.setParent(parent);
	}

	@Override
	public BlockNode getParent()
	{
		// The cast holds because setParent admits only BlockNode parents.
		return (BlockNode)super.getParent();
	}
}
